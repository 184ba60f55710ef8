package com.brabeza.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** File > Page Setup..., the print preview and the pages the task table prints. */
public class PageSetupTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void openPlan() throws Exception {
        PlanFixture.open(PlanFixture.writePlan(folder.newFile("plan.xml"), "Print Plan"));
    }

    @After
    public void restore() throws Exception {
        PlanFixture.onEdt(() -> Arrays.stream(Window.getWindows()).filter(w -> w == SPVFrame.previewPanel
                || w instanceof JFrame && "Page Setup".equals(((JFrame) w).getTitle())).forEach(Window::dispose));
        for (String d : ("scaleMode=percent;pageOrder=Down, then over;scalePercent=100;fitPagesWide=1;fitPagesTall=1;"
                + "orientation=1;paperSizeIndex=0;printHeaders=true;printGridlines=false;pageWidth=612.0;"
                + "pageHeight=792.0;leftMargin=36.0;topMargin=36.0;rightMargin=540.0;bottomMargin=720.0").split(";")) {
            Settings.getInstance().put(d.split("=")[0], d.split("=")[1]);
        }
    }

    @Test
    public void pageSetupSavesWhatReopensRefusesBadNumbersAndPreviews() throws Exception {
        JFrame f = openSetup();
        // a successful load of the paper sizes puts nothing in the status bar
        assertNull(PlanFixture.find(SPVFrame.mainWindow, JLabel.class, l -> String.valueOf(l.getText()).contains("Paper sizes")));
        String[] set = new String[1];
        PlanFixture.onEdt(() -> {
            List<JTextField> t = fields(f);
            PlanFixture.find(f, JComboBox.class, c -> c.getItemCount() == 5).setSelectedItem("A4");
            PlanFixture.click(f, "Landscape");
            PlanFixture.click(f, "Fit to");
            t.get(1).setText("2");
            for (int i = 2; i < 6; i++) {
                t.get(i).setText(new String[] {"1", "0.75", "0.5", "0.25"}[i - 2]);
            }
            PlanFixture.click(f, "Print column headings");
            PlanFixture.click(f, "Print gridlines");
            PlanFixture.find(f, JComboBox.class, c -> "Over, then down".equals(c.getItemAt(1))).setSelectedIndex(1);
            set[0] = state(f, new ArrayList<>());
            PlanFixture.click(f, "OK");
        });
        String saved = settingsFile();
        assertTrue(saved, !f.isVisible() && saved.contains("scaleMode=fitWide"));
        // A4 landscape goes to the printer as A4 turned, with the margins on the turned page
        PageFormat pf = SPVFrame.pageFormat();
        assertEquals(PageFormat.LANDSCAPE, pf.getOrientation());
        assertEquals("595.0 842.0 72.0 54.0 734.0", pf.getPaper().getWidth() + " " + pf.getWidth() + " "
                + pf.getImageableX() + " " + pf.getImageableY() + " " + pf.getImageableWidth());

        JFrame g = openSetup();
        PlanFixture.onEdt(() -> assertEquals(set[0], state(g, new ArrayList<>())));
        for (String[] bad : new String[][] {{"2", "abc", "Margins"}, {"0", "x5", "scale"}}) {
            PlanFixture.onEdt(() -> {
                PlanFixture.click(g, "Adjust to ");
                fields(g).get(2).setText("1");
                fields(g).get(Integer.parseInt(bad[0])).setText(bad[1]);
            });
            String[] warning = new String[1];
            PlanFixture.answerDialog(() -> PlanFixture.click(g, "OK"), d -> {
                warning[0] = (String) PlanFixture.find(d, JOptionPane.class, p -> true).getMessage();
                d.dispose();
            });
            assertTrue(warning[0], warning[0].contains(bad[2]) && g.isVisible());
            assertEquals(saved, settingsFile());
        }
        PlanFixture.onEdt(() -> PlanFixture.click(g, "Cancel"));
        assertFalse(g.isVisible());
        assertEquals(saved, settingsFile());

        // without the paper sizes file, none read before, the dialog still opens, with no sizes
        Path sizes = Paths.get(AppUtils.userDataDir() + "papersizes.xml"), away = folder.getRoot().toPath().resolve("sizes");
        Field cached = PageSetupDialog.class.getDeclaredField("cachedPaperSizes");
        cached.setAccessible(true);
        Files.move(sizes, away);
        try {
            cached.set(null, null);
            JFrame k = openSetup();
            PlanFixture.onEdt(() -> {
                assertEquals(0, PlanFixture.find(k, JComboBox.class, c -> true).getItemCount());
                PlanFixture.click(k, "Cancel");
            });
        } finally {
            Files.move(away, sizes);
        }

        JFrame h = openSetup();
        PlanFixture.onEdt(() -> PlanFixture.click(h, "Preview"));
        assertTrue(SPVFrame.previewPanel.isShowing());
    }

    @Test
    public void printedPagesFollowTheSettings() throws Exception {
        PlanFixture.onEdt(() -> {
            JTable table = SPVFrame.getTaskTable();
            double w = table.getColumnModel().getTotalColumnWidth() * 0.6, r = table.getRowHeight();
            PageFormat tall = page(w, r * 5.5), low = page(w, r * 2.5);
            ContentComponent c = new ContentComponent();
            // 100 %: two pages across; the header and 5 tasks, 5 rows a page: two down
            assertEquals(4, c.getPageCount(tall));
            assertEquals(ContentComponent.NO_SUCH_PAGE, c.print(new BufferedImage(1, 1, 1).createGraphics(), tall, 4));
            // pages break between rows: nothing of a third row on a page of two and a half
            int[] top = render(c, low, 0);
            for (int i = (int) (r * 2 + 2) * (int) w; i < (int) (r * 2.5) * (int) w; i++) {
                assertEquals(0, top[i]);
            }
            // 2 across, 3 down; down, then over: page 2 is below page 1, page 4 beside it; over, then down: 3 and 2
            int[] below = render(c, low, 1), beside = render(c, low, 3);
            assertFalse(Arrays.equals(below, beside));
            Settings.pageOrderSetting().set("Over, then down");
            assertArrayEquals(below, render(c, low, 2));
            assertArrayEquals(beside, render(c, low, 1));

            Settings.printHeadersSetting().set(false);
            assertEquals(2, c.getPageCount(tall));
            Settings.printHeadersSetting().set(true);
            Settings.scalePercentSetting().set(50);
            assertEquals(1, c.getPageCount(tall));
            Settings.scaleModeSetting().set("fitWide");
            assertEquals(2, c.getPageCount(low));
            // fitting never enlarges: three pages wide stays at 100 %
            Settings.fitPagesWideSetting().set(3);
            assertEquals(4, c.getPageCount(tall));
            Settings.scaleModeSetting().set("fitTall");
            // 4 pages tall: 2 of the 6 rows a page, 3 down
            Settings.fitPagesTallSetting().set(4);
            assertEquals(6, c.getPageCount(page(w, r * 1.5)));
        });
    }

    private static JFrame openSetup() throws Exception {
        PlanFixture.onEdt(() -> Arrays.stream(SPVFrame.mainWindow.getJMenuBar().getMenu(0).getMenuComponents())
                .filter(c -> c instanceof JMenuItem && "Page Setup...".equals(((JMenuItem) c).getText()))
                .forEach(c -> ((JMenuItem) c).doClick()));
        return (JFrame) Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JFrame
                && "Page Setup".equals(((JFrame) w).getTitle())).findFirst().get();
    }

    private static String settingsFile() throws Exception {
        return new String(Files.readAllBytes(Paths.get(AppUtils.getSettingsPath())));
    }

    /** The texts (fields: percent, pages, left, top, right, bottom), choices and ticks of the controls. */
    private static String state(Container c, List<JTextField> fields) {
        String s = "";
        for (Component k : c.getComponents()) {
            if (k instanceof JTextField) {
                fields.add((JTextField) k);
                s += ((JTextField) k).getText() + "|";
            } else if (k instanceof JComboBox || k instanceof JToggleButton) {
                s += (k instanceof JComboBox ? ((JComboBox) k).getSelectedItem() : ((JToggleButton) k).isSelected()) + "|";
            } else if (k instanceof Container) {
                s += state((Container) k, fields);
            }
        }
        return s;
    }

    private static List<JTextField> fields(Container c) {
        List<JTextField> fields = new ArrayList<>();
        state(c, fields);
        return fields;
    }

    private static PageFormat page(double w, double h) {
        PageFormat pf = new PageFormat();
        Paper paper = new Paper();
        paper.setSize(w, h);
        paper.setImageableArea(0, 0, w, h);
        pf.setPaper(paper);
        return pf;
    }

    /** The pixels of the printed page, 0 where nothing is printed. */
    private static int[] render(ContentComponent c, PageFormat pf, int index) {
        int w = (int) pf.getWidth(), h = (int) pf.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        assertEquals(ContentComponent.PAGE_EXISTS, c.print(image.createGraphics(), pf, index));
        return image.getRGB(0, 0, w, h, null, 0, w);
    }
}
