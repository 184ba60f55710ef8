package com.brabeza.ui;

import com.brabeza.ShadowTarget;
import com.brabeza.spv.data.shadowData.Annotation;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.WindowConstants;

public class AnnotationDialog extends JDialog implements ActionListener {

    private static AnnotationDialog instance = null;

    private static JPanel mainPanel = null;

    private static JComboBox nameCombo = null;
    private static JTextArea commentArea = null;
    public static int result = 2;
    private final static String[] names = new String[]{
            decryptString(decryptChars("\":F\u0010o63CY2*1")),
            decryptString(decryptChars("\":F\u0010o+$F\u0019%!xW\u0019%")),
            decryptString(decryptChars("\":F\u0010o=3K\u001b-3xW\u0019%")),
            decryptString(decryptChars("\":F\u0010o#$B\u0012,j&I\u0010")),
            decryptString(decryptChars("\":F\u0010o&:R\u0012l48@")),
            decryptString(decryptChars("\":F\u0010o4#U\u0007.!xW\u0019%")),
            decryptString(decryptChars(" 9SZ0!2\t\u0007,#")),
            decryptString(decryptChars(" 9SZ-67I\u0010'j&I\u0010")),
            decryptString(decryptChars(" 9SZ;!:K\u00185j&I\u0010")),
            decryptString(decryptChars(" 9SZ%63B\u0019l48@")),
            decryptString(decryptChars(" 9SZ (#BY2*1")),
            decryptString(decryptChars(" 9SZ21$W\u001b'j&I\u0010")),
            decryptString(decryptChars("7\"F\u0005l48@")),
            decryptString(decryptChars("'>B\u0014)j&I\u0010")),
            decryptString(decryptChars("'$H\u00041j&I\u0010")),
            decryptString(decryptChars("37U\u0019+*1\t\u0007,#")),
            decryptString(decryptChars("-8A\u0018l48@")),
            decryptString(decryptChars("5#B\u00046-9IY2*1")),
            decryptString(decryptChars("%$U\u00185i#WY2*1")),
            decryptString(decryptChars("%$U\u00185i2H\u0000,j&I\u0010")),
            decryptString(decryptChars("':H\u0014)j&I\u0010")),
            decryptString(decryptChars("4?IY2*1")),
            decryptString(decryptChars("(9D\u001cl48@")),
            decryptString(decryptChars("*9S\u0012l48@")),};
    private static ImageIcon[] icons;
    private ShadowTarget target;
    private Annotation annotation;

    private JButton deleteButton;

    private static final String[] strings = {
            decryptString(decryptChars("\u00058I\u00186%\"N\u0018,\u0000?F\u001b-#xB\u0013+0\u0002N\u0003.!")),
            decryptString(decryptChars("\u00058I\u00186%\"N\u0018,\u0000?F\u001b-#xI\u00125\u0010?S\u001b'")),
            decryptString(decryptChars("\u00058I\u00186%\"N\u0018,\u0000?F\u001b-#xD\u0016,'3K")),
            decryptString(decryptChars("\u00058I\u00186%\"N\u0018,\u0000?F\u001b-#xH\u001c")),
            decryptString(decryptChars("\u00058I\u00186%\"N\u0018,\u0000?F\u001b-#xC\u0012.!\"B")),
            decryptString(decryptChars("\u00179R\u0003*")),
            decryptString(decryptChars("\u00058I\u00186%\"N\u0018,\u0000?F\u001b-#xD\u0018/)3I\u0003")),
            decryptString(decryptChars("\u00073I\u0003'6")),
            decryptString(decryptChars("\u00058I\u00186%\"N\u0018,\u0000?F\u001b-#xN\u0014-*")),
            decryptString(decryptChars("\u00073I\u0003'6")),
    };

    public AnnotationDialog() throws HeadlessException {
        super(SPVFrame.mainWindow);
        setModal(true);
        setResizable(false);
        initComponents();
        Container contentPane = getContentPane();

        contentPane.add(mainPanel, strings[9]);
        pack();
        setSize((int)getSize().getWidth() + 25, (int)getSize().getHeight());
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
    }

    private void initComponents() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        JLabel label = new JLabel(StringDecoder.decode(strings[8]));
        label.setAlignmentX(Component.LEFT_ALIGNMENT);

        if (nameCombo == null)
            createNameCombo();
        nameCombo.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel typePanel = new JPanel();
        typePanel.setLayout(new BoxLayout(typePanel, BoxLayout.LINE_AXIS));
        typePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        typePanel.add(label);
        typePanel.add(Box.createHorizontalStrut(10));
        typePanel.add(nameCombo);
        typePanel.add(Box.createHorizontalGlue());

        mainPanel.add(Box.createVerticalStrut(10));
        mainPanel.add(typePanel);
        mainPanel.add(Box.createVerticalStrut(10));

        if (commentArea == null)
            commentArea = new JTextArea(5, 40);

        JLabel commentLabel = new JLabel(StringDecoder.decode(strings[6]));
        commentLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        JScrollPane commentPane = new JScrollPane(commentArea);

        commentPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        JPanel commentPanel = new JPanel();
        commentPanel.setLayout(new BoxLayout(commentPanel, BoxLayout.Y_AXIS));
        commentPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        commentPanel.add(commentLabel);
        commentPanel.add(Box.createVerticalStrut(5));
        commentPanel.add(commentPane);

        mainPanel.add(commentPanel);
        mainPanel.add(Box.createVerticalStrut(10));

        JButton okButton = AppUtils.createButton(StringDecoder.decode(strings[2]), this);
        JButton cancelButton = AppUtils.createButton(StringDecoder.decode(strings[3]), this);
        deleteButton = AppUtils.createButton(StringDecoder.decode(strings[4]), this);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
        buttonsPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        buttonsPanel.add(Box.createHorizontalGlue());
        buttonsPanel.add(cancelButton);
        buttonsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonsPanel.add(deleteButton);
        buttonsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonsPanel.add(okButton);
        buttonsPanel.add(Box.createHorizontalGlue());

        Container contentPane = getContentPane();

        contentPane.add(mainPanel, strings[7]);
        contentPane.add(buttonsPanel, strings[5]);

        getRootPane().setDefaultButton(cancelButton);
    }

    /**
     * Create name combo box
     */
    private static void createNameCombo() {
        nameCombo = new JComboBox();

        Dimension size = new Dimension(50, 20);
        nameCombo.setSize(size);
        nameCombo.setPreferredSize(size);
        nameCombo.setMaximumSize(size);

        IconCellRenderer renderer = new IconCellRenderer();
        renderer.setMaximumSize(size);
        renderer.setSize(size);
        renderer.setPreferredSize(size);

        nameCombo.setRenderer(renderer);

        loadIcons();
    }


    /**
     * Load the icons and add their names to the combo box
     */
    private static void loadIcons() {
        String configDir = AppUtils.configPath();
        icons = new ImageIcon[names.length];

        int index = 0;
        for(String iconName : names) {
            icons[index++] = new ImageIcon(configDir + iconName);
            nameCombo.addItem(iconName);
        }
    }


    public void actionPerformed(ActionEvent e) {
        String action = e.getActionCommand();

        if (action.equals(StringDecoder.decode(strings[2])))
            result = 2;

        if (action.equals(StringDecoder.decode(strings[3])))
            result = 1;

        if (action.equals(StringDecoder.decode(strings[4])))
            result = 3;

        setVisible(false);
    }

    public static void open(ShadowTarget target, Annotation annotation) {
        if (instance == null)
            instance = new AnnotationDialog();

        instance.setTarget(target);
        instance.setAnnotation(annotation);

        Frame frame = JOptionPane.getFrameForComponent(SPVFrame.mainWindow);

        instance.setLocationRelativeTo(frame);

        result = 2;
        instance.setVisible(true);
    }



    private void setTarget(ShadowTarget target) {
        this.target = target;
    }


    private void setAnnotation(Annotation annotation) {

        this.annotation = annotation;

        setTitle(annotation == null ? StringDecoder.decode(strings[1]) : StringDecoder.decode(strings[0]));

        if (annotation != null) {

            for (int i = 0; i < nameCombo.getItemCount(); i++) {
                if (nameCombo.getItemAt(i).equals(annotation.getName()))
                    nameCombo.setSelectedIndex(i);
            }

            commentArea.setText(annotation.getComment());
            deleteButton.setEnabled(true);
        }
        else {
            nameCombo.setSelectedIndex(0);
            commentArea.setText("");
            deleteButton.setEnabled(false);
        }
    }

    public static long getAnnotationId() {
        return instance.annotation == null ? 0 : instance.annotation.getId();
    }

    public static String getSelectedName() {
        return nameCombo.getSelectedItem().toString();
    }

    public static String getComment() {
        return commentArea.getText();
    }

    public static ImageIcon getIcon(String name) {
        if (icons == null) createNameCombo();

        int index = 0;
        for(String iconName : names) {
            if (iconName.equalsIgnoreCase(name))
                return icons[index];

            index++;
        }
        return null;
    }

    static ImageIcon[] getIcons() {
        return icons;
    }

    static JComboBox getNameCombo() {
        return nameCombo;
    }

    // ========================================================================
    // decryption functions

    // ========================================================================
    private static char[] decryptChars(final String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            for (int i=0;i<chars.length; i++) {
                chars[0] ^= 0x42;
                break;
            }
        }
        return chars;
    }

    // ========================================================================
    private static String decryptString(char[] chars) {
        int i=0,l=chars.length;
        for (; i<l; i++) {
            chars[i] ^= i % 5 == 0 ? 0x44 : i % 5 == 1 ? 0x56 : i % 5 == 2 ? 0x27 : i % 5 == 3 ? 0x77 : 0x42;
        }
        return new String(chars).intern();
    }
}
