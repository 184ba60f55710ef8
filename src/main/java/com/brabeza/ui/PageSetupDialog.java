package com.brabeza.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class PageSetupDialog {

    private static final String paperSizesFile = AppUtils.userDataDir() + unscrambleString(scrambleChars(".I\u001d]\u0016-A\u0017]\u0017pP\u0000T"));

    private int orientation = 0;
    private PageSetupDialog savedSettings = null;
    private static ArrayList<PaperSize> paperSizes = null;
    private static ArrayList<PaperSize> cachedPaperSizes = null;
    private double leftMargin = 0;
    private double topMargin = 0;
    private double bottomMargin = 0;
    private double rightMargin = 0;
    private double pageWidth = 0;
    private double pageHeight = 0;
    private int paperSizeIndex = 0;
    private String scaleMode = "";
    private int scalePercent = 0;
    private int fitPagesWide = 0;
    private int fitPagesTall = 0;
    private String pageOrder = "";
    private boolean printGridlines = false;
    private boolean printHeaders = false;

    private JFrame dialogFrame = null;
    private JFrame ownerFrame = null;

    JComboBox paperSizeBox;
    JTextField leftMarginField;
    JTextField topMarginField;
    JTextField rightMarginField;
    JTextField bottomMarginField;
    JRadioButton portraitButton;
    JRadioButton landscapeButton;
    JRadioButton scalePercentButton;
    JRadioButton fitToPagesButton;
    JTextField scalePercentField;
    JTextField fitPagesField;
    JComboBox fitDirectionBox;
    JCheckBox printHeadersBox;
    JComboBox pageOrderBox;
    JCheckBox printGridlinesBox;

    private static final String[] strings = {unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003p\\\u0004L\u0008;")),
            unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u000cH\u00142QML\u000c;\u0008\u001dJ\r0\\MW\u0014*A\u0002V\u0017d\u0008")),
            unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u000cH\u00142QML\u000c;\u0008\u001e[\u00052MW\u0018")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pA\u0003N\u00052A\th\u00059M\u001el\u00052D")),
            unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u000cH\u00142QML\u000c;\u0008\u0002J\r;F\u0019Y\u00107G\u0003\u0002D")),
            unscrambleString(scrambleChars("\u001fX\u001dT\u001d7F\n\u0018\u0014?O\u0008\u0018\u0017;\\\u0019Q\n9[")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pA\u0003N\u00052A\th\u00059M\u001eo\r:M")),
            unscrambleString(scrambleChars("8A\u0019o\r:M")),
            unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u000cH\u00142QM^\r*\u0008\u0019WD.I\n]\u0017~\\\u000cT\u0008d\u0008")),
            unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u000cH\u00142QM^\r*\u0008\u0019WD.I\n]\u0017~_\u0004\\\u0001d\u0008")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pA\u0003N\u00052A\tu\u0005,O\u0004V\u0017")),
            unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u000eW\t.]\u0019]D*@\u0008\u0018\t?Z\nQ\n-\u0012M")),
            unscrambleString(scrambleChars("8A\u0019l\u00052D")),
            unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u001f]\u0005:\u0008\u0019P\u0001~E\u000cJ\u00037F\u001e\u0002D")), unscrambleString(scrambleChars("~\u0005M")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pA\u0003N\u00052A\tk\u0007?D\u0008")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003p[\u000eY\u0008;e\u0002\\\u0001\u000eM\u001f[\u00010\\")),
            unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u000cH\u00142QML\u000c;\u0008\u001dY\u0014;ZMK\r$MW\u0018")),
            unscrambleString(scrambleChars("~F\u0002LD8G\u0018V\u0000")), unscrambleString(scrambleChars(")A\tL\u000c")), unscrambleString(scrambleChars("\u001dI\u0003V\u000b*\u0008\u001f]\u0005:\u0008\u0019P\u0001~X\u000cH\u0001,\u0008\u001eQ\u001e;[W\u0018")),
            unscrambleString(scrambleChars("\u000eI\u001d]\u0016~[\u0004B\u0001-\u0008\u0001W\u0005:M\t\u0002D")), unscrambleString(scrambleChars(".I\u001d]\u0016\rA\u0017]")),
            unscrambleString(scrambleChars("0I\u0000]")), unscrambleString(scrambleChars("\u000eI\u001d]\u0016~[\u0004B\u0001-")), unscrambleString(scrambleChars("6M\u0004_\u000c*")), unscrambleString(scrambleChars(":M\u001e[\u00167X\u0019Q\u000b0")),
            unscrambleString(scrambleChars("d\u0008")), unscrambleString(scrambleChars("\u000eI\n]D\rM\u0019M\u0014~\u0005M")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u001fQ\n*`\u0008Y\u0000;Z\u001e")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pI\tR\u0011-\\9W")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u001fQ\n*o\u001fQ\u00002A\u0003]\u0017")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u0008J\u0007;F\u0019v\u000b,E\u000cT77R\u0008")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pE\u000cJ\u00037F\u001eq\n\u0017F\u000eP\u0001-")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pG\u001fQ\u00010\\\u000cL\r1F")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u000c_\u0001-\u007f\u0004\\\u0001")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u0002J\u0010,I\u0004L")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u001fQ\n*")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pE\u000cJ\u00037F\u001el\u0005<")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u000c_\u0001\u0011Z\t]\u0016\u0016A\u0003L")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pD\u0008^\u0010")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pG\u001b]\u0016\n@\u0008V 1_\u0003")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u000c_\u0001\u0011Z\t]\u0016")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pG\u0006")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u000cH\u0001,{\u0004B\u0001")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pK\u000cV\u0007;D")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pG\u001dL\r1F\u001el\u0005<")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pN\u0004L01")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u001f]\u00127M\u001a")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pL\u0002O\n\n@\u0008V+(M\u001f")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u000c_\u0001-|\u000cT\u0008")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pD\u000cV\u0000-K\u000cH\u0001")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003p\\\u0002H")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pJ\u0002L\u00101E")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003p[\u000eY\u00087F\n")),
            unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pZ\u0004_\u000c*")), unscrambleString(scrambleChars("\u000eI\n]7;\\\u0018H 7I\u0001W\u0003pX\u000c_\u0001\nI\u000f"))};

    public PageSetupDialog() {

        // load the current settings
        loadSettings();
    }

    // Load paper sizes from XML file
    public static ArrayList<PaperSize> loadPaperSizes() {

        boolean bypass = ControlFlags.bypass;

        paperSizes = new ArrayList<PaperSize>();

        try {
            FileReader reader = null;
            try {
                reader = new FileReader(paperSizesFile);
            } catch (FileNotFoundException e) {
                if (cachedPaperSizes != null && cachedPaperSizes.size() > 0) {
                    paperSizes = cachedPaperSizes;
                    return paperSizes;
                }

                String msg = paperSizesFile + strings[18];
                Logger.error(msg);
                showError(strings[24], msg);
            }
            InputSource source = new InputSource(reader);

            // build with SAX parser, without resolving external entities
            SAXBuilder jdomBuilder = new SAXBuilder();
            jdomBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            jdomBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document jdomDocument = jdomBuilder.build(source);

            Element root = jdomDocument.getRootElement();

            List sizeElements = root.getChildren(strings[22]);

            Element sizeElement;

            int count = sizeElements.size();

            parsing:
            {
                for (int i = 0; i < count; i++) {

                    // Create paper size object and initialize from xml
                    sizeElement = (Element) sizeElements.get(i);

                    // get attributes
                    Attribute nameAttribute = sizeElement.getAttribute(strings[23]);
                    if (bypass) break parsing;

                    String name;
                    if (nameAttribute != null) {
                        name = nameAttribute.getValue();
                        if (bypass) name = "";
                    } else {
                        name = "";
                    }

                    Attribute descriptionAttribute = sizeElement.getAttribute(strings[26]);
                    String description;
                    if (descriptionAttribute != null) {
                        description = descriptionAttribute.getValue();
                        if (bypass) description = "";
                    } else {
                        description = "";
                    }

                    Attribute widthAttribute = sizeElement.getAttribute(strings[19]);
                    String sizeStr;
                    if (widthAttribute != null) {
                        sizeStr = widthAttribute.getValue();
                        if (bypass) sizeStr = "";
                    } else {
                        sizeStr = "";
                    }
                    int width = Integer.parseInt(sizeStr);

                    Attribute heightAttribute = sizeElement.getAttribute(strings[25]);
                    if (heightAttribute != null) {
                        sizeStr = heightAttribute.getValue();
                        if (bypass) sizeStr = "";
                    } else {
                        sizeStr = "";
                    }
                    int height = Integer.parseInt(sizeStr);

                    PaperSize paperSize = new PaperSize(name, description, width, height);

                    paperSizes.add(paperSize);

                    if (bypass) break;

                }

                Logger.info(strings[21] + paperSizes.size());
            }

        } catch (Exception e) {
            Logger.error(e.getMessage());
            showError(strings[24], strings[20] + e.getMessage() + strings[14] + e.getClass().getName());
        }

        if (null != paperSizes && paperSizes.size() > 0)
            cachedPaperSizes = paperSizes;

        return paperSizes;

    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public double getTopMargin() {
        return topMargin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public double getHeight() {
        return pageHeight;
    }

    public double getWidth() {
        return pageWidth;
    }

    public int getPaperSizeIndex() {
        return paperSizeIndex;
    }

    public String getScaleMode() {
        return scaleMode;
    }

    public int getScalePercent() {
        return scalePercent;
    }

    public int getFitPagesWide() {
        return fitPagesWide;
    }

    public int getFitPagesTall() {
        return fitPagesTall;
    }

    public String getPageOrder() {
        return pageOrder;
    }

    public boolean getPrintGridlines() {
        return printGridlines;
    }

    public boolean getPrintHeaders() {
        return printHeaders;
    }

    public void closeDialog() {
        if (null != dialogFrame) dialogFrame.setVisible(false);
        if (null != ownerFrame) {
            ownerFrame.validate();
            ownerFrame.repaint();
        }
    }

    public int showDialog(JFrame owner) {

        ownerFrame = owner;

        if (dialogFrame == null) {

            dialogFrame = new JFrame(StringDecoder.decode(strings[0]));
            dialogFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            ImageIcon icon = new ImageIcon(AppUtils.getIconImage());
            dialogFrame.setIconImage(icon.getImage());
            dialogFrame.addWindowListener(new DialogWindowListener(this));

            // Set frame contents
            dialogFrame.setContentPane(buildContentPane());

            // position the window
            double offset = 35.0;
            Point location = SPVFrame.mainWindow.getLocation();
            double dLeft = location.getX();
            double dTop = location.getY();
            dialogFrame.setLocation((int) (dLeft + offset), (int) (dTop + offset));

            double f = 1.0;
            if (AppUtils.isSupportedLocale()) {
                f = 1.2;
            }

            int width = (int) (350.0F * AppUtils.getScale() * f);
            int height = (int) (290.0F * AppUtils.getScale());
            dialogFrame.setSize(width, height);

        }

        // Load latest settings
        loadSettings();

        // setup the dialog with latest setting
        updateControls();

        // Show the window
        dialogFrame.setVisible(true);
        dialogFrame.validate();

        // save settings
        savedSettings = new PageSetupDialog();

        return 0;
    }

    private Vector<String> getPaperSizeNames() {

        boolean bypass = ControlFlags.bypass;

        Vector<String> nameList = new Vector<String>();

        int size = paperSizes.size();

        for (int i = 0; i < size; i++) {
            PaperSize paperSize = paperSizes.get(i);
            if (bypass) break;
            nameList.add(paperSize.getName());
            if (bypass) break;
        }

        return nameList;
    }

    private JPanel buildContentPane() {

        // ----------- content panel components ---------------
        JPanel rootPanel = new JPanel();
        GridBagLayout rootLayout = new GridBagLayout();
        GridBagConstraints rootConstraints = new GridBagConstraints();
        rootPanel.setLayout(rootLayout);
        JTabbedPane tabPane = new JTabbedPane();

        // ----------- general panel contents -------------
        JPanel generalPanel = new JPanel();
        ButtonGroup group;

        group = new ButtonGroup();
        GridBagLayout generalLayout = new GridBagLayout();
        GridBagConstraints generalConstraints = new GridBagConstraints();
        generalPanel.setLayout(generalLayout);
        JLabel label;

        label = new JLabel(StringDecoder.decode(strings[44]));
        generalConstraints.gridx = 1;
        generalConstraints.gridy = 1;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.WEST;
        generalConstraints.insets = new Insets(15, 5, 0, 0);
        generalLayout.setConstraints(label, generalConstraints);
        generalPanel.add(label);

        label = new JLabel(StringDecoder.decode(strings[34]));
        generalConstraints.gridx = 1;
        generalConstraints.gridy = 2;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.WEST;
        generalConstraints.insets = new Insets(10, 5, 0, 0);
        generalLayout.setConstraints(label, generalConstraints);
        generalPanel.add(label);

        label = new JLabel(StringDecoder.decode(strings[54]));
        generalConstraints.gridx = 1;
        generalConstraints.gridy = 3;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.WEST;
        generalConstraints.insets = new Insets(10, 5, 0, 0);
        generalLayout.setConstraints(label, generalConstraints);
        generalPanel.add(label);

        paperSizeBox = new JComboBox(getPaperSizeNames());
        generalConstraints.gridx = 2;
        generalConstraints.gridy = 1;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.WEST;
        generalConstraints.insets = new Insets(15, 0, 0, 0);
        generalLayout.setConstraints(paperSizeBox, generalConstraints);
        generalPanel.add(paperSizeBox);

        scalePercentButton = new JRadioButton(StringDecoder.decode(strings[30]) + " ");
        group.add(scalePercentButton);

        generalConstraints.gridx = 1;
        generalConstraints.gridy = 4;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.WEST;
        generalConstraints.insets = new Insets(10, 15, 0, 0);
        generalLayout.setConstraints(scalePercentButton, generalConstraints);
        generalPanel.add(scalePercentButton);

        fitToPagesButton = new JRadioButton(StringDecoder.decode(strings[47]));
        fitToPagesButton.setSelected(true);
        group.add(fitToPagesButton);

        generalConstraints.gridx = 1;
        generalConstraints.gridy = 5;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.WEST;
        generalConstraints.insets = new Insets(3, 15, 20, 0);
        generalLayout.setConstraints(fitToPagesButton, generalConstraints);
        generalPanel.add(fitToPagesButton);

        // Orientation panel
        JPanel orientationPanel = new JPanel();
        group = new ButtonGroup();
        GridBagLayout orientLayout = new GridBagLayout();
        GridBagConstraints orientConstraints = new GridBagConstraints();
        orientationPanel.setLayout(orientLayout);

        portraitButton = new JRadioButton(StringDecoder.decode(strings[36]));
        portraitButton.setSelected(true);
        group.add(portraitButton);
        orientConstraints.gridx = 0;
        orientConstraints.gridy = 0;
        orientConstraints.gridwidth = 3;
        orientConstraints.gridheight = 1;
        orientConstraints.fill = GridBagConstraints.NONE;
        orientConstraints.weightx = 1.0;
        orientConstraints.weighty = 0.0;
        orientConstraints.anchor = GridBagConstraints.WEST;
        orientLayout.setConstraints(portraitButton, orientConstraints);
        orientationPanel.add(portraitButton);

        landscapeButton = new JRadioButton(StringDecoder.decode(strings[51]));
        group.add(landscapeButton);
        orientConstraints.gridx = 3;
        orientConstraints.gridy = 0;
        orientConstraints.gridwidth = 2;
        orientConstraints.gridheight = 1;
        orientConstraints.fill = GridBagConstraints.NONE;
        orientConstraints.weightx = 1.0;
        orientConstraints.weighty = 0.0;
        orientConstraints.anchor = GridBagConstraints.WEST;
        orientConstraints.insets = new Insets(0, 15, 0, 0);
        orientLayout.setConstraints(landscapeButton, orientConstraints);
        orientationPanel.add(landscapeButton);

        generalConstraints.gridx = 2;
        generalConstraints.gridy = 2;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.NONE;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.NORTHWEST;
        generalConstraints.insets = new Insets(10, 0, 0, 0);
        generalLayout.setConstraints(orientationPanel, generalConstraints);
        generalPanel.add(orientationPanel);

        JPanel scalePercentPanel = new JPanel();
        GridBagLayout scalePercentLayout = new GridBagLayout();
        GridBagConstraints scalePercentConstraints = new GridBagConstraints();
        scalePercentPanel.setLayout(scalePercentLayout);

        scalePercentField = new JTextField();
        scalePercentConstraints.gridx = 0;
        scalePercentConstraints.gridy = 0;
        scalePercentConstraints.gridwidth = 1;
        scalePercentConstraints.gridheight = 1;
        scalePercentConstraints.fill = GridBagConstraints.HORIZONTAL;
        scalePercentConstraints.weightx = 1.0;
        scalePercentConstraints.weighty = 0.0;
        scalePercentConstraints.anchor = GridBagConstraints.WEST;
        scalePercentConstraints.insets = new Insets(0, 5, 0, 0);
        scalePercentLayout.setConstraints(scalePercentField, scalePercentConstraints);
        scalePercentPanel.add(scalePercentField);

        label = new JLabel(StringDecoder.decode(strings[32]));
        scalePercentConstraints.gridx = 1;
        scalePercentConstraints.gridy = 0;
        scalePercentConstraints.gridwidth = 1;
        scalePercentConstraints.gridheight = 1;
        scalePercentConstraints.fill = GridBagConstraints.NONE;
        scalePercentConstraints.weightx = 0.0;
        scalePercentConstraints.weighty = 0.0;
        scalePercentConstraints.anchor = GridBagConstraints.WEST;
        scalePercentConstraints.insets = new Insets(0, 5, 0, 0);
        scalePercentLayout.setConstraints(label, scalePercentConstraints);
        scalePercentPanel.add(label);

        generalConstraints.gridx = 2;
        generalConstraints.gridy = 4;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.HORIZONTAL;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.NORTHWEST;
        generalConstraints.insets = new Insets(10, 0, 0, 0);
        generalLayout.setConstraints(scalePercentPanel, generalConstraints);
        generalPanel.add(scalePercentPanel);

        JPanel fitToPagesPanel = new JPanel();
        GridBagLayout fitToPagesLayout = new GridBagLayout();
        GridBagConstraints fitToPagesConstraints = new GridBagConstraints();
        fitToPagesPanel.setLayout(fitToPagesLayout);

        fitPagesField = new JTextField();
        fitToPagesConstraints.gridx = 0;
        fitToPagesConstraints.gridy = 0;
        fitToPagesConstraints.gridwidth = 1;
        fitToPagesConstraints.gridheight = 1;
        fitToPagesConstraints.fill = GridBagConstraints.HORIZONTAL;
        fitToPagesConstraints.weightx = 1.0;
        fitToPagesConstraints.weighty = 0.0;
        fitToPagesConstraints.anchor = GridBagConstraints.WEST;
        fitToPagesConstraints.insets = new Insets(0, 5, 20, 0);
        fitToPagesLayout.setConstraints(fitPagesField, fitToPagesConstraints);
        fitToPagesPanel.add(fitPagesField);

        String[] options = new String[2];
        options[0] = StringDecoder.decode(strings[35]);
        options[1] = StringDecoder.decode(strings[50]);
        fitDirectionBox = new JComboBox(options);
        fitToPagesConstraints.gridx = 1;
        fitToPagesConstraints.gridy = 0;
        fitToPagesConstraints.gridwidth = 1;
        fitToPagesConstraints.gridheight = 1;
        fitToPagesConstraints.fill = GridBagConstraints.HORIZONTAL;
        fitToPagesConstraints.weightx = 1.0;
        fitToPagesConstraints.weighty = 0.0;
        fitToPagesConstraints.anchor = GridBagConstraints.WEST;
        fitToPagesConstraints.insets = new Insets(0, 5, 20, 0);
        fitToPagesLayout.setConstraints(fitDirectionBox, fitToPagesConstraints);
        fitToPagesPanel.add(fitDirectionBox);

        generalConstraints.gridx = 2;
        generalConstraints.gridy = 5;
        generalConstraints.gridwidth = 1;
        generalConstraints.gridheight = 1;
        generalConstraints.fill = GridBagConstraints.HORIZONTAL;
        generalConstraints.weightx = 0.0;
        generalConstraints.weighty = 0.0;
        generalConstraints.anchor = GridBagConstraints.NORTHWEST;
        generalConstraints.insets = new Insets(3, 0, 0, 0);
        generalLayout.setConstraints(fitToPagesPanel, generalConstraints);
        generalPanel.add(fitToPagesPanel);

        tabPane.addTab(StringDecoder.decode(strings[56]), generalPanel);

        // ----------- margins panel ---------------------
        JPanel marginPanel = new JPanel();
        GridBagLayout marginLayout = new GridBagLayout();
        GridBagConstraints marginConstraints = new GridBagConstraints();
        marginPanel.setLayout(marginLayout);

        label = new JLabel(StringDecoder.decode(strings[33]));
        marginConstraints.gridx = 2;
        marginConstraints.gridy = 1;
        marginConstraints.gridwidth = 5;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.NONE;
        marginConstraints.weightx = 0.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.WEST;
        marginConstraints.insets = new Insets(10, 10, 10, 0);
        marginLayout.setConstraints(label, marginConstraints);
        marginPanel.add(label);

        label = new JLabel(StringDecoder.decode(strings[40]));
        marginConstraints.gridx = 2;
        marginConstraints.gridy = 2;
        marginConstraints.gridwidth = 2;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.NONE;
        marginConstraints.weightx = 0.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.NORTH;
        marginConstraints.insets = new Insets(10, 15, 0, 0);
        marginLayout.setConstraints(label, marginConstraints);
        marginPanel.add(label);

        label = new JLabel(StringDecoder.decode(strings[52]));
        marginConstraints.gridx = 2;
        marginConstraints.gridy = 3;
        marginConstraints.gridwidth = 2;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.NONE;
        marginConstraints.weightx = 0.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.WEST;
        marginConstraints.insets = new Insets(10, 15, 0, 0);
        marginLayout.setConstraints(label, marginConstraints);
        marginPanel.add(label);

        leftMarginField = new JTextField();
        marginConstraints.gridx = 4;
        marginConstraints.gridy = 2;
        marginConstraints.gridwidth = 3;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.HORIZONTAL;
        marginConstraints.weightx = 1.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.WEST;
        marginConstraints.insets = new Insets(10, 5, 0, 0);
        marginLayout.setConstraints(leftMarginField, marginConstraints);
        marginPanel.add(leftMarginField);

        topMarginField = new JTextField();
        marginConstraints.gridx = 4;
        marginConstraints.gridy = 3;
        marginConstraints.gridwidth = 3;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.HORIZONTAL;
        marginConstraints.weightx = 1.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.WEST;
        marginConstraints.insets = new Insets(10, 5, 0, 0);
        marginLayout.setConstraints(topMarginField, marginConstraints);
        marginPanel.add(topMarginField);

        label = new JLabel(StringDecoder.decode(strings[55]));
        marginConstraints.gridx = 7;
        marginConstraints.gridy = 2;
        marginConstraints.gridwidth = 2;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.NONE;
        marginConstraints.weightx = 0.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.WEST;
        marginConstraints.insets = new Insets(10, 15, 0, 0);
        marginLayout.setConstraints(label, marginConstraints);
        marginPanel.add(label);

        label = new JLabel(StringDecoder.decode(strings[53]));
        marginConstraints.gridx = 7;
        marginConstraints.gridy = 3;
        marginConstraints.gridwidth = 2;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.NONE;
        marginConstraints.weightx = 0.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.WEST;
        marginConstraints.insets = new Insets(10, 15, 0, 0);
        marginLayout.setConstraints(label, marginConstraints);
        marginPanel.add(label);

        rightMarginField = new JTextField();
        marginConstraints.gridx = 9;
        marginConstraints.gridy = 2;
        marginConstraints.gridwidth = 2;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.HORIZONTAL;
        marginConstraints.weightx = 1.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.WEST;
        marginConstraints.insets = new Insets(10, 5, 0, 0);
        marginLayout.setConstraints(rightMarginField, marginConstraints);
        marginPanel.add(rightMarginField);

        bottomMarginField = new JTextField();
        marginConstraints.gridx = 9;
        marginConstraints.gridy = 3;
        marginConstraints.gridwidth = 2;
        marginConstraints.gridheight = 1;
        marginConstraints.fill = GridBagConstraints.HORIZONTAL;
        marginConstraints.weightx = 1.0;
        marginConstraints.weighty = 0.0;
        marginConstraints.anchor = GridBagConstraints.WEST;
        marginConstraints.insets = new Insets(10, 5, 0, 0);
        marginLayout.setConstraints(bottomMarginField, marginConstraints);
        marginPanel.add(bottomMarginField);

        tabPane.addTab(StringDecoder.decode(strings[38]), marginPanel);

        // ------------ options panel ----------------
        JPanel optionsPanel = new JPanel();
        GridBagLayout optionsLayout = new GridBagLayout();
        GridBagConstraints optionsConstraints = new GridBagConstraints();
        optionsPanel.setLayout(optionsLayout);

        printHeadersBox = new JCheckBox(StringDecoder.decode(strings[29]));
        printHeadersBox.setSelected(true);
        optionsConstraints.gridx = 2;
        optionsConstraints.gridy = 2;
        optionsConstraints.gridwidth = 1;
        optionsConstraints.gridheight = 1;
        optionsConstraints.fill = GridBagConstraints.NONE;
        optionsConstraints.weightx = 0.0;
        optionsConstraints.weighty = 0.0;
        optionsConstraints.anchor = GridBagConstraints.WEST;
        optionsConstraints.insets = new Insets(10, 20, 0, 0);
        optionsLayout.setConstraints(printHeadersBox, optionsConstraints);
        optionsPanel.add(printHeadersBox);

        JPanel pageOrderPanel = new JPanel();
        GridBagLayout pageOrderLayout = new GridBagLayout();
        GridBagConstraints pageOrderConstraints = new GridBagConstraints();
        pageOrderPanel.setLayout(pageOrderLayout);

        label = new JLabel(StringDecoder.decode(strings[42]));
        pageOrderConstraints.gridx = 0;
        pageOrderConstraints.gridy = 0;
        pageOrderConstraints.gridwidth = 1;
        pageOrderConstraints.gridheight = 1;
        pageOrderConstraints.fill = GridBagConstraints.NONE;
        pageOrderConstraints.weightx = 0.0;
        pageOrderConstraints.weighty = 0.0;
        pageOrderConstraints.anchor = GridBagConstraints.WEST;
        pageOrderLayout.setConstraints(label, pageOrderConstraints);
        pageOrderPanel.add(label);

        String[] orderOptions = new String[2];
        orderOptions[0] = StringDecoder.decode(strings[49]);
        orderOptions[1] = StringDecoder.decode(strings[41]);
        pageOrderBox = new JComboBox(orderOptions);
        pageOrderConstraints.gridx = 1;
        pageOrderConstraints.gridy = 0;
        pageOrderConstraints.gridwidth = 1;
        pageOrderConstraints.gridheight = 1;
        pageOrderConstraints.fill = GridBagConstraints.NONE;
        pageOrderConstraints.weightx = 0.0;
        pageOrderConstraints.weighty = 0.0;
        pageOrderConstraints.anchor = GridBagConstraints.WEST;
        pageOrderConstraints.insets = new Insets(0, 10, 0, 0);
        pageOrderLayout.setConstraints(pageOrderBox, pageOrderConstraints);
        pageOrderPanel.add(pageOrderBox);

        label = new JLabel(StringDecoder.decode(strings[39]));
        pageOrderConstraints.gridx = 2;
        pageOrderConstraints.gridy = 0;
        pageOrderConstraints.gridwidth = 1;
        pageOrderConstraints.gridheight = 1;
        pageOrderConstraints.fill = GridBagConstraints.HORIZONTAL;
        pageOrderConstraints.weightx = 1.0;
        pageOrderConstraints.weighty = 1.0;
        pageOrderConstraints.anchor = GridBagConstraints.NORTH;
        pageOrderConstraints.insets = new Insets(0, 10, 0, 0);
        pageOrderLayout.setConstraints(label, pageOrderConstraints);
        pageOrderPanel.add(label);

        optionsConstraints.gridx = 2;
        optionsConstraints.gridy = 4;
        optionsConstraints.gridwidth = 1;
        optionsConstraints.gridheight = 1;
        optionsConstraints.fill = GridBagConstraints.NONE;
        optionsConstraints.weightx = 0.0;
        optionsConstraints.weighty = 0.0;
        optionsConstraints.anchor = GridBagConstraints.NORTHWEST;
        optionsConstraints.insets = new Insets(10, 22, 0, 0);
        optionsLayout.setConstraints(pageOrderPanel, optionsConstraints);
        optionsPanel.add(pageOrderPanel);

        printGridlinesBox = new JCheckBox(StringDecoder.decode(strings[31]));
        optionsConstraints.gridx = 2;
        optionsConstraints.gridy = 3;
        optionsConstraints.gridwidth = 1;
        optionsConstraints.gridheight = 1;
        optionsConstraints.fill = GridBagConstraints.HORIZONTAL;
        optionsConstraints.weightx = 1.0;
        optionsConstraints.weighty = 0.0;
        optionsConstraints.anchor = GridBagConstraints.NORTH;
        optionsConstraints.insets = new Insets(10, 20, 0, 0);
        optionsLayout.setConstraints(printGridlinesBox, optionsConstraints);
        optionsPanel.add(printGridlinesBox);

        tabPane.addTab(StringDecoder.decode(strings[46]), optionsPanel);

        rootConstraints.gridx = 0;
        rootConstraints.gridy = 0;
        rootConstraints.gridwidth = 1;
        rootConstraints.gridheight = 1;
        rootConstraints.fill = GridBagConstraints.NONE;
        rootConstraints.weightx = 0.0;
        rootConstraints.weighty = 0.0;
        rootConstraints.anchor = GridBagConstraints.WEST;
        rootLayout.setConstraints(tabPane, rootConstraints);
        rootPanel.add(tabPane);

        // ----------------- button panel components ----------------
        JPanel buttonPanel = new JPanel();
        GridBagLayout buttonLayout = new GridBagLayout();
        GridBagConstraints buttonConstraints = new GridBagConstraints();
        buttonPanel.setLayout(buttonLayout);

        JButton okButton = new JButton(StringDecoder.decode(strings[43]));
        buttonConstraints.gridx = 0;
        buttonConstraints.gridy = 0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.gridheight = 1;
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTH;
        buttonConstraints.insets = new Insets(10, 7, 0, 7);
        buttonLayout.setConstraints(okButton, buttonConstraints);
        buttonPanel.add(okButton);

        JButton previewButton = new JButton(StringDecoder.decode(strings[48]));
        buttonConstraints.gridx = 1;
        buttonConstraints.gridy = 0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.gridheight = 1;
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTH;
        buttonConstraints.insets = new Insets(10, 7, 0, 7);
        buttonLayout.setConstraints(previewButton, buttonConstraints);
        buttonPanel.add(previewButton);

        JButton cancelButton = new JButton(StringDecoder.decode(strings[45]));
        buttonConstraints.gridx = 2;
        buttonConstraints.gridy = 0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.gridheight = 1;
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTH;
        buttonConstraints.insets = new Insets(10, 7, 0, 7);
        buttonLayout.setConstraints(cancelButton, buttonConstraints);
        buttonPanel.add(cancelButton);

        JButton printButton = new JButton(StringDecoder.decode(strings[37]));
        buttonConstraints.gridx = 3;
        buttonConstraints.gridy = 0;
        buttonConstraints.gridwidth = 1;
        buttonConstraints.gridheight = 1;
        buttonConstraints.fill = GridBagConstraints.NONE;
        buttonConstraints.weightx = 0.0;
        buttonConstraints.weighty = 0.0;
        buttonConstraints.anchor = GridBagConstraints.NORTH;
        buttonConstraints.insets = new Insets(10, 7, 0, 7);
        buttonLayout.setConstraints(printButton, buttonConstraints);
        buttonPanel.add(printButton);

        // add the button panel below the tabs
        rootConstraints.gridx = 0;
        rootConstraints.gridy = 1;
        rootConstraints.gridwidth = 1;
        rootConstraints.gridheight = 1;
        rootConstraints.fill = GridBagConstraints.HORIZONTAL;
        rootConstraints.weightx = 0.0;
        rootConstraints.weighty = 0.0;
        rootConstraints.anchor = GridBagConstraints.NORTH;
        rootLayout.setConstraints(buttonPanel, rootConstraints);
        rootPanel.add(buttonPanel);

        cancelButton.addActionListener(new CancelListener(this));
        printButton.addActionListener(new ApplyAndPrintListener(this));
        previewButton.addActionListener(new ApplyAndPreviewListener(this));
        okButton.addActionListener(new ApplyAndCloseListener(this));

        ScalePercentVerifier inputVerifier = new ScalePercentVerifier(1, 100);
        scalePercentField.setInputVerifier(inputVerifier);

        // setup the controls
        updateControls();

        return rootPanel;
    }

    // Setup the controls in the panel with the page setup settings
    private void updateControls() {

        boolean bypass = ControlFlags.bypass;

        if (paperSizeIndex < paperSizeBox.getItemCount())
            paperSizeBox.setSelectedIndex(paperSizeIndex);

        double inchesInPoints = 72.0;
        double leftInches = leftMargin / inchesInPoints;
        double topInches = topMargin / inchesInPoints;
        double rightInches = pageWidth == 0 ? 0 : (pageWidth - rightMargin - leftMargin) / inchesInPoints;
        double bottomInches = (pageHeight - bottomMargin - topMargin) / inchesInPoints;

        DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(0);

        String leftStr = format.format(leftInches);
        String topStr = format.format(topInches);
        String rightStr = format.format(rightInches);
        String bottomStr = format.format(bottomInches);

        leftMarginField.setText(leftStr);
        topMarginField.setText(topStr);
        rightMarginField.setText(rightStr);
        bottomMarginField.setText(bottomStr);

        if (pageWidth > pageHeight) {
            landscapeButton.setSelected(true);
            portraitButton.setSelected(false);
            if (bypass) {
                portraitButton.setSelected(true);
                landscapeButton.setSelected(false);
            }
        } else {
            portraitButton.setSelected(true);
            landscapeButton.setSelected(false);
        }

        boolean adjustToPctSelected = scaleMode.equals(StringDecoder.decode(strings[16]));

        scalePercentButton.setSelected(adjustToPctSelected);
        fitToPagesButton.setSelected(!adjustToPctSelected);

        scalePercentField.setText(Integer.toString(scalePercent));
        if (scaleMode.equals(strings[12])) {
            fitPagesField.setText(Integer.toString(fitPagesTall));
            fitDirectionBox.setSelectedIndex(1);
            if (bypass) {
                fitPagesField.setText(Integer.toString(fitPagesWide));
                fitDirectionBox.setSelectedIndex(0);
            }
        } else {
            fitPagesField.setText(Integer.toString(fitPagesWide));
            fitDirectionBox.setSelectedIndex(0);
        }

        printHeadersBox.setSelected(printHeaders);
        pageOrderBox.setSelectedItem(pageOrder);
        printGridlinesBox.setSelected(printGridlines);
    }

    // apply the values of the controls in the panel and store them in the settings
    // return code: 0 = success
    private int readControls() {

        boolean bypass = ControlFlags.bypass;

        // apply settings based on data in the controls
        int errorCode = 0;
        int paperSizeIndex = 0;

        // paper size
        try {
            paperSizeIndex = paperSizeBox.getSelectedIndex();
            if (paperSizes.size() > 0) {
                PaperSize paperSize = paperSizes.get(paperSizeIndex);
                pageWidth = paperSize.getWidth();
                pageHeight = paperSize.getHeight();
            }
        } catch (Exception e) {
            showError(strings[5], strings[17] + e.getClass().getName() + strings[14] + e.getMessage());
        }

        // orientation
        try {
            if (landscapeButton.isSelected() && pageWidth > 0) {

                double width = pageWidth;
                double height = pageHeight;
                pageWidth = height;
                pageHeight = width;
                setOrientation(0);
                if (bypass) {
                    setOrientation(1);
                }
            } else {
                setOrientation(1);
            }
        } catch (Exception e) {
            showError(strings[5], strings[4] + e.getClass().getName() + strings[14] + e.getMessage());
        }

        // handle the string fields for margins. They could contain non-numeric values.
        double leftInches = 0;
        double rightInches = 0;
        double topInches = 0;
        double bottomInches = 0;

        try {
            String leftStr = leftMarginField.getText();
            String rightStr = rightMarginField.getText();
            String topStr = topMarginField.getText();
            String bottomStr = bottomMarginField.getText();

            leftInches = 0;
            rightInches = 0;
            topInches = 0;
            bottomInches = 0;

            try {
                leftInches = Double.parseDouble(leftStr);
                rightInches = Double.parseDouble(rightStr);
                topInches = Double.parseDouble(topStr);
                bottomInches = Double.parseDouble(bottomStr);
            } catch (NumberFormatException e) {
                Logger.warn(StringDecoder.decode(strings[10]));
                errorCode = -1;
            }
        } catch (Exception e) {
            showError(strings[5], strings[13] + e.getClass().getName() + strings[14] + e.getMessage());
        }

        // margins
        try {
            double inchesInPoints = 72.0;
            leftMargin = leftInches * inchesInPoints;
            topMargin = topInches * inchesInPoints;
            rightMargin = pageWidth <= 0 ? 0 : (pageWidth - leftInches * inchesInPoints - rightInches * inchesInPoints);
            bottomMargin = pageHeight - topInches * inchesInPoints - bottomInches * inchesInPoints;
        } catch (Exception nfe) {
            showError(strings[5], strings[11] + nfe.getClass().getName() + strings[14] + nfe.getMessage());
        }

        // scale percentage, or fit pages
        if (scalePercentButton.isSelected()) {

            try {
                scaleMode = StringDecoder.decode(strings[16]);
                String pctStr = scalePercentField.getText();
                try {
                    scalePercent = Integer.parseInt(pctStr);

                } catch (NumberFormatException nfe) {
                    Logger.warn(StringDecoder.decode(strings[15]));
                    errorCode = -1;
                }
            } catch (Exception e) {
                showError(strings[5], strings[2] + e.getClass().getName() + strings[14] + e.getMessage());
            }

        } else {

            String pagesStr = fitPagesField.getText();
            if (fitDirectionBox.getSelectedIndex() == 0) {
                try {
                    scaleMode = strings[7];
                    try {
                        fitPagesWide = Integer.parseInt(pagesStr);

                    } catch (NumberFormatException nfe) {
                        Logger.warn(StringDecoder.decode(strings[6]));
                        errorCode = -1;
                    }
                } catch (Exception e) {
                    showError(strings[5], strings[9] + e.getClass().getName() + strings[14] + e.getMessage());
                }

            } else {
                try {
                    scaleMode = strings[12];
                    try {
                        fitPagesTall = Integer.parseInt(pagesStr);

                    } catch (NumberFormatException nfe) {
                        Logger.warn(StringDecoder.decode(strings[3]));
                        errorCode = -1;
                    }
                } catch (Exception e) {
                    showError(strings[5], strings[8] + e.getClass().getName() + strings[14] + e.getMessage());
                }
            }
        }

        // print headers
        printHeaders = printHeadersBox.isSelected();

        // page order
        try {
            String selected = (String) pageOrderBox.getSelectedItem();
            pageOrder = selected;
            printGridlines = printGridlinesBox.isSelected();
        } catch (Exception e) {
            showError(strings[5], strings[1] + e.getClass().getName() + strings[14] + e.getMessage());
        }

        // save the settings
        if (errorCode == 0) {

            Settings.scaleModeSetting().set(scaleMode);
            Settings.scalePercentSetting().set(scalePercent);
            Settings.fitPagesWideSetting().set(fitPagesWide);
            Settings.fitPagesTallSetting().set(fitPagesTall);
            Settings.printHeadersSetting().set(printHeaders);
            Settings.pageOrderSetting().set(pageOrder);
            Settings.printGridlinesSetting().set(printGridlines);
            Settings.pageWidthSetting().set(pageWidth);
            Settings.pageHeightSetting().set(pageHeight);
            Settings.leftMarginSetting().set(leftMargin);
            Settings.topMarginSetting().set(topMargin);
            Settings.rightMarginSetting().set(rightMargin);
            Settings.bottomMarginSetting().set(bottomMargin);
            Settings.orientationSetting().set(orientation);
            Settings.paperSizeIndexSetting().set(paperSizeIndex);
        }

        return errorCode;
    }

    // Action Listeners

    private void applyAndClose() {
        int errorCode = readControls();
        if (errorCode == 0) {
            closeDialog();

            // refresh the preview window
            if (SPVFrame.previewPanel != null && SPVFrame.previewPanel.isVisible()) {
                SPVFrame.previewPanel.showPage(0);
                SPVFrame.previewPanel.refresh();
                SPVFrame.previewPanel.reload();
                SPVFrame.previewPanel.setVisible(true);
            }
        }
    }

    private void cancel() {

        // restore original setting values
        leftMargin = savedSettings.getLeftMargin();
        topMargin = savedSettings.getTopMargin();
        bottomMargin = savedSettings.getBottomMargin();
        rightMargin = savedSettings.getRightMargin();

        pageWidth = savedSettings.getWidth();
        pageHeight = savedSettings.getHeight();

        paperSizeIndex = savedSettings.getPaperSizeIndex();
        scaleMode = savedSettings.getScaleMode();
        scalePercent = savedSettings.getScalePercent();

        fitPagesWide = savedSettings.getFitPagesWide();
        fitPagesTall = savedSettings.getFitPagesTall();

        pageOrder = savedSettings.getPageOrder();

        printGridlines = savedSettings.getPrintGridlines();
        printHeaders = savedSettings.getPrintHeaders();

        closeDialog();
    }

    private void applyAndPreview() {
        int errorCode = readControls();
        if (errorCode == 0) {

            // refresh the preview window
            if (SPVFrame.previewPanel != null && SPVFrame.previewPanel.isVisible()) {
                SPVFrame.previewPanel.showPage(0);
                SPVFrame.previewPanel.refresh();
                SPVFrame.previewPanel.reload();
                SPVFrame.previewPanel.setVisible(true);
                if (!ControlFlags.bypass) {
                    return;
                }
            }

            SPVFrame.mainWindow.refreshPreview();
        }
    }

    private void applyAndPrint() {
        int errorCode = readControls();
        if (errorCode == 0) {
            Shell.print();
        }
    }

    private void loadSettings() {

        paperSizes = loadPaperSizes();

        paperSizeIndex = Settings.paperSizeIndexSetting().get();
        pageWidth = Settings.pageWidthSetting().get();
        pageHeight = Settings.pageHeightSetting().get();
        leftMargin = Settings.leftMarginSetting().get();
        topMargin = Settings.topMarginSetting().get();
        rightMargin = Settings.rightMarginSetting().get();
        bottomMargin = Settings.bottomMarginSetting().get();
        scaleMode = Settings.scaleModeSetting().get();
        scalePercent = Settings.scalePercentSetting().get();
        fitPagesWide = Settings.fitPagesWideSetting().get();
        fitPagesTall = Settings.fitPagesTallSetting().get();
        pageOrder = Settings.pageOrderSetting().get();
        printGridlines = Settings.printGridlinesSetting().get();
        printHeaders = Settings.printHeadersSetting().get();
        orientation = Settings.orientationSetting().get();
    }

    private static void showError(String caption, String msg) {
        SPVFrame.showMessage(strings[28] + caption + strings[27] + msg);
    }

    static void invokeApplyAndClose(PageSetupDialog pageSetupDialog) {
        pageSetupDialog.applyAndClose();
    }

    static void invokeCancel(PageSetupDialog pageSetupDialog) {
        pageSetupDialog.cancel();
    }

    static void invokeApplyAndPreview(PageSetupDialog pageSetupDialog) {
        pageSetupDialog.applyAndPreview();
    }

    static void invokeApplyAndPrint(PageSetupDialog pageSetupDialog) {
        pageSetupDialog.applyAndPrint();
    }

    private static char[] scrambleChars(String plain) {
        char[] buffer = plain.toCharArray();
        // strings shorter than two characters get an extra mask on their first character
        if (buffer.length < 2) {
            buffer[0] ^= 0x64;
        }
        return buffer;
    }

    private static String unscrambleString(char[] buffer) {
        for (int i = 0; i < buffer.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 0x5e;
                    break;
                case 1:
                    key = 0x28;
                    break;
                case 2:
                    key = 0x6d;
                    break;
                case 3:
                    key = 0x38;
                    break;
                default:
                    key = 0x64;
                    break;
            }
            buffer[i] = (char) (buffer[i] ^ key);
        }
        return new String(buffer).intern();
    }
}
