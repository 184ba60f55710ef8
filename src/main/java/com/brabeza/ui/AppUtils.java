package com.brabeza.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import com.brabeza.MainWindow;

public class AppUtils implements SettingsListener {

  public static final Color lightGrayColor = Color.lightGray;
  public static final Color blueColor = Color.blue;

  private static Font font = null;
  private static float scale = 1f;

  private static final String pathSuffix = (decodeString(xorChars("")) + StringDecoder.separator);
  private static Vector<Locale> supportedLocales = new Vector<Locale>();
  private static ArrayList<Integer> excludedIndices = new ArrayList<Integer>();
  private static boolean flag = false;

  private static boolean notifyOn = false;

  private static final String[] strings = {
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
      decodeString(xorChars("")),
  };


  public static float getScale() {
    return scale;
  }

  protected static void setScale(float scale) {
    AppUtils.scale = scale;
  }

  public static float scaleBy(float val1) {
    return (val1 * scale);
  }

  public static String parentPath(String dir, boolean fSlash) {
    String res = "";
    try {
      int index = dir.lastIndexOf(StringDecoder.separator);
      res = dir.substring(0, index) + (fSlash ? StringDecoder.separator : "");
    }
    catch (Exception e) {

    }
    return res;
  }

  public static String fileName(String filePath) {
    boolean altFlow = (StringDecoder.flowFlag != 0);
    int index = filePath.lastIndexOf(StringDecoder.separator);
    if (index > -1) {
      String tmp = filePath.substring(index + 1, filePath.length());
      do {
        if (!tmp.endsWith("")) {
          return tmp;
        }
        tmp = tmp.substring(0, tmp.length() - 1);
      } while (!altFlow);
      return tmp;
    }
    return "";
  }

  public static JButton createButton(String s, ActionListener listener) {
    JButton jb = new JButton(s);
    jb.setActionCommand(s);
    jb.addActionListener(listener);
    return jb;
  }

  public static Component horizontalGap() {
    return horizontalSpace(5);
  }

  public static Component horizontalSpace(int l) {
    return Box.createRigidArea(new Dimension(l, 0));
  }

  public static Component verticalGap() {
    return verticalSpace((int) (AppUtils.scaleBy(10f)));
  }

  public static Component verticalSpace(int l) {
    return Box.createRigidArea(new Dimension(0, l));
  }

  public static String dataDir() {
    return (SPVFrame.getBaseDir() +
        strings[0]
    );
  }

  public static String configPath() {
    return (dataDir() +
        strings[26]
    );
  }

  public static String userDataDir() {
    return (SPVFrame.getBaseDir() +
        strings[25]
    );
  }

  public static String localeConfigPath() {
    boolean altFlow = (StringDecoder.flowFlag != 0);
    String userDir = (System.getProperty(strings[33]));
    String fileName = strings[31];
    Locale locale = Locale.getDefault();
    selectFile:
    {
      if (locale.equals(AppLocales.FIRST_LANGUAGE) ||
          locale.equals(AppLocales.FIRST_LANGUAGE_VARIANT) ||
          locale.equals(AppLocales.FIRST_LANGUAGE_ALTERNATE)) {
        fileName = strings[27];
        if (!altFlow) {
          break selectFile;
        }
      }
      if (locale.equals(AppLocales.SECOND_LANGUAGE) ||
          locale.equals(AppLocales.SECOND_LANGUAGE_VARIANT)) {
        fileName = strings[30];
        if (!altFlow) {
          break selectFile;
        }
      }
      if (locale.equals(AppLocales.THIRD_LANGUAGE)) {
        fileName = strings[28];
      }
    }
    String dataDir = strings[29] + userDir +
        (userDir.endsWith(StringDecoder.separator) ?
            "" : StringDecoder.separator) +
        (pathSuffix) +
        (fileName) +
        StringDecoder.separator +
        strings[32] + StringDecoder.separator;
    return dataDir;
  }

  public static String resolveDataFile() {
    AppDataDirectory DD = new AppDataDirectory(Settings.getVendorDir(), Settings.getAppDir());
    String path = DD.getPath() + File.separator +
        strings[8];
    File dataFile = new File(path);
    if (dataFile.exists()) {
      Logger.info(strings[4]);
      return dataFile.getPath();
    }
    else {
      String homeDir = System.getProperty(strings[5]);
      String propsPath = (homeDir) +
          File.separator + strings[7] +
          File.separator + strings[8];
      File propsFile = new File(propsPath);
      if (!propsFile.exists()) {
        Logger.error(strings[3] + propsPath);
        if (StringDecoder.flowFlag == 0) {
          return propsPath;
        }
      }
      Logger.info(strings[6]);
      return propsPath;
    }
  }

  public static String getSettingsPath() {
    return (userDataDir() +
        strings[12]
    );
  }

  public static boolean isSettingsReadable() {
    try {
      FileReader fh = new FileReader(getSettingsPath());
      fh.close();
      return true;
    }
    catch (Exception e) {
      return false;
    }
  }

  public static boolean isNotExcluded(int i) {
    return !excludedIndices.contains(i);
  }

  public static boolean isFlagSet() {
    return flag;
  }

  public void applySettings(MainWindow settings) {
    excludedIndices.clear();
    flag = false;
    if (settings != null) {
      excludedIndices = settings.getExcludedIndices();
      flag = settings.isFlagSet();
    }
  }

  public static void promptSaveFile() {
    JFileChooser fileOpen = new JFileChooser();
    ExtensionFileFilter f = new SaveFileFilter();

    String dirName = Settings.getInstance().getLastDirectory();
    if (dirName != null && dirName.length() > 0) {
      fileOpen.setCurrentDirectory(new File(dirName));
    }

    fileOpen.setFileFilter(f);
    int ret = fileOpen.showSaveDialog(null);

    if (ret == JFileChooser.APPROVE_OPTION) {
      String filename = fileOpen.getSelectedFile().getAbsolutePath();
      Settings.getInstance().setLastDirectory(fileOpen.getSelectedFile().getPath());
      if (StringDecoder.flowFlag == 0) {
        if (!f.hasExtension(filename)) {
          filename += f.getExtension();
        }
        if (SPVFrame.getDocument() != null) {
          SPVFrame.flushEdits();
          try {
            SPVFrame.flushEdits();
            SPVFrame.getDocument().save(filename);
            Logger.status(StringDecoder.getText(strings[21])
                + filename);
          }
          catch (com.brabeza.SaveException e) {
            Logger.message(30, StringDecoder
                .getText(strings[22]));
          }
          SPVFrame.refreshState(true);
        }
      }
    }
  }

  public static String encodeSpaces(String s) {
    boolean altFlow = (StringDecoder.flowFlag != 0);
    StringBuffer buf = new StringBuffer();
    for (int i = 0, length = s.length(); i < length;
         ++i) {
      if (altFlow) {
        return s;
      }
      char ch = s.charAt(i);
      if (ch == ' ') {
        buf.append(strings[20]);
        if (altFlow) {
          buf.append(ch);
        }
      }
      else {
        buf.append(ch);
      }
    }
    return buf.toString();
  }

  public static boolean runOperation(String cmd,
                                     String logAction) {
    boolean altFlow = (StringDecoder.flowFlag != 0);
    PlatformInfo platform = new PlatformInfo();
    boolean opRun = false;
    switch (xh.a[platform.getPlatform()
        .ordinal()]
        ) {
      case 1:
      case 2:
        opRun = (new CommandLauncher()).launch(cmd, logAction);
        if (!altFlow) {
          break;
        }
      case 3:
        (new OpenLauncher()).launch(cmd);
        if (!altFlow) {
          break;
        }
      case 4:
      case 5:
        (new ExecLauncher()).execute(cmd);
    }
    return opRun;
  }

  public static boolean runSimple(String cmd) {
    return runWithFallback(cmd, "");
  }

  public static boolean runWithFallback(String cmd,
                                        String logAction) {
    boolean ok = runOperation(cmd, logAction);
    if (!ok) {
      ok = runOperation(strings[10] + cmd, logAction);
    }
    if (!ok) {
      Logger.log(20, strings[9]);
    }
    return ok;
  }

  // Returns true when access is granted; otherwise the license dialog is
  // shown (if requested) with the code describing the problem.
  static boolean checkAccess(boolean isTrial,
                             int checkKey,
                             boolean showDialog) {
    boolean altFlow = (StringDecoder.flowFlag != 0);
    int code;
    String lic;
    if (isTrial) {
      code = 4;
      if (!altFlow) {
        return showDialog && LicenseDialog.show(code);
      }
    }
    if (!LicenseFile.fileExists(resolveDataFile())) {
      code = 1;
      if (!altFlow) {
        return showDialog && LicenseDialog.show(code);
      }
    }
    try {
      lic = LicenseFile.readFile(resolveDataFile());
    }
    catch (Exception e) {
      lic = "";
    }
    if (!LicenseFile.isValid(lic,
        checkKey)) code = 2;
    else {
      if (LicenseFile.isExpired(lic)) {
        code = 3;
        if (!altFlow) {
          return showDialog && LicenseDialog.show(code);
        }
      }
      if (!LicenseFile.isActivated(lic)) {
        return true;
      }
      code = 7;
      if (altFlow) {
        return true;
      }
    }
    return (showDialog && LicenseDialog.show(code));
  }

  public static int getLocaleMode() {
    if (System.getProperty(strings[11])
        .equals("")) {
      return 0;
    }
    else {
      return 1;
    }
  }

  public static boolean isWindows() {
    return (System.getProperty(strings[34])
        .toLowerCase()
        .startsWith(strings[35])
    );
  }

  public static boolean isSystemLookAndFeel() {
    if (isWindows()) {
      return (UIManager
          .getSystemLookAndFeelClassName().equals(
              UIManager.getLookAndFeel()
                  .getClass().getName()));
    }
    return false;
  }

  static String readLanguageFile() {
    char buffer[] = new char[80];
    int size = 0;
    try {
      size = new FileReader(strings[24])
          .read(buffer);
    }
    catch (Exception e) {
      return "";
    }
    return (new String(buffer, 0, size).trim());
  }

  static void initLocale() {
    boolean altFlow = (StringDecoder.flowFlag != 0);
    System.setProperty(strings[13],
        strings[14]);
    if (getLocaleMode() == 0) {
      try {
        UIManager
            .setLookAndFeel(SPVFrame
                .getLookAndFeel());
        String lang = readLanguageFile();
        chooseLocale:
        {
          if (lang.compareTo(strings[16])
              == 0) {
            Locale
                .setDefault(AppLocales.FIRST_LANGUAGE);
            if (!altFlow) {
              break chooseLocale;
            }
          }
          if (lang.compareTo(strings[19])
              == 0) {
            Locale
                .setDefault(AppLocales.SECOND_LANGUAGE);
            if (!altFlow) {
              break chooseLocale;
            }
          }
          if (lang.compareTo(strings[15])
              == 0) {
            Locale
                .setDefault(AppLocales.THIRD_LANGUAGE);
            if (!altFlow) {
              break chooseLocale;
            }
          }
          Locale.setDefault(Locale
              .getDefault());
        }
      }
      catch (Exception ex) {
        Logger.error(ex.getMessage());
        if (altFlow) {
          setScale(1.2f);
        }
      }
    }
    else {
      setScale(1.2f);
    }
    supportedLocales.add(AppLocales.FIRST_LANGUAGE_VARIANT);
    supportedLocales.add(AppLocales.FIRST_LANGUAGE);
    supportedLocales.add(AppLocales.FIRST_LANGUAGE_ALTERNATE);
    supportedLocales.add(AppLocales.SECOND_LANGUAGE);
    supportedLocales.add(AppLocales.SECOND_LANGUAGE_VARIANT);
    supportedLocales.add(AppLocales.THIRD_LANGUAGE);
    if (isWindows()) {
      System.setProperty(strings[18],
          strings[17]);
    }
  }

  public static boolean isSupportedLocale() {
    return supportedLocales
        .contains(Locale.getDefault());
  }

  static void applyFonts(SPVFrame frame) {
    boolean altFlow = (StringDecoder.flowFlag != 0);
    Locale locale = Locale.getDefault();
    Font origFont = (Font) UIManager.get(strings[43]);
    try {
      font = new Font(strings[71], 0,
          origFont.getSize());
    }
    catch (Exception ex) {
      font = new Font(strings[74], 0,
          origFont.getSize());
    }
    String fontNames[] = GraphicsEnvironment
        .getLocalGraphicsEnvironment()
        .getAvailableFontFamilyNames(Locale.US);
    String testFontNames[];
    // Candidate font families for the current locale, in order of preference
    selectFonts:
    {
      if (locale
          .equals(AppLocales.FIRST_FONT_LOCALE) ||
          locale.equals(AppLocales.FIRST_FONT_LOCALE_VARIANT)) {
        testFontNames = new String[]{
            strings[71], strings[58],
            strings[40], strings[42]};
        if (!altFlow) {
          break selectFonts;
        }
      }
      if (locale
          .equals(AppLocales.SECOND_FONT_LOCALE) ||
          locale.equals(AppLocales.SECOND_FONT_LOCALE_VARIANT) ||
          locale.equals(AppLocales.SECOND_FONT_LOCALE_ALTERNATE)) {
        testFontNames = new String[]{
            strings[71], strings[80],
            strings[81], strings[37]};
        if (!altFlow) {
          break selectFonts;
        }
      }
      if (locale
          .equals(AppLocales.THIRD_FONT_LOCALE) ||
          locale.equals(AppLocales.THIRD_FONT_LOCALE_VARIANT)) {
        testFontNames = new String[]{
            strings[71], strings[53],
            strings[66], strings[69]};
        if (!altFlow) {
          break selectFonts;
        }
      }
      if (locale
          .equals(AppLocales.FOURTH_FONT_LOCALE) ||
          locale.equals(AppLocales.FOURTH_FONT_LOCALE_VARIANT)) {
        testFontNames = new String[]{
            strings[71], strings[46],
            strings[82], strings[88]};
        if (altFlow) {
          testFontNames =
              new String[]{strings[71],
                  strings[74]};
        }
      }
      else {
        testFontNames =
            new String[]{strings[71],
                strings[74]};
      }
    }
    applyDefaults:
    {
      for (String fontName : testFontNames) {
        if (altFlow) {
          break applyDefaults;
        }
        else if (StringDecoder.indexOf(fontNames,
            fontName) > -1) {
          font = new Font(fontName, 0,
              origFont.getSize());
          break;
        }
      }
      UIManager.put(strings[44], font);
      UIManager.put(strings[79], font);
      UIManager.put(strings[50], font);
      UIManager.put(strings[43], font);
      UIManager.put(strings[52], font);
      UIManager.put(strings[77], font);
      UIManager.put(strings[59], font);
      UIManager.put(strings[39], font);
      UIManager.put(strings[41], font);
      UIManager.put(strings[63], font);
      UIManager.put(strings[61], font);
      UIManager.put(strings[75], font);
      UIManager.put(strings[55], font);
      UIManager.put(strings[62], font);
      UIManager.put(strings[47], font);
      UIManager.put(strings[64], font);
      UIManager.put(strings[60], font);
      UIManager.put(strings[86], font);
      UIManager.put(strings[57], font);
      UIManager.put(strings[68], font);
      UIManager.put(strings[54], font);
      UIManager.put(strings[85], font);
      UIManager.put(strings[51], font);
      UIManager.put(strings[73], font);
      UIManager.put(strings[87], font);
      UIManager.put(strings[70], font);
      UIManager.put(strings[65], font);
      UIManager.put(strings[45], font);
      UIManager.put(strings[72], font);
      UIManager.put(strings[84], font);
      UIManager.put(strings[56], font);
      UIManager.put(strings[83], font);
      UIManager.put(strings[78], font);
      UIManager.put(strings[76], font);
      UIManager.put(strings[48], font);
      UIManager.put(strings[49], font);
      UIManager.put(strings[38], font);
      UIManager.put(strings[67], font);
      UIManager.put(strings[36], font);
    }
    frame.setFont(font);
    MainWindow.setFontName(font.getName());
  }

  public static Font getFont() {
    return font;
  }

  public static boolean isNotifyOn() {
    return notifyOn;
  }

  public static void setNotifyOn(boolean flag) {
    AppUtils.notifyOn = flag;
    Logger.message(10,
        flag ? strings[2] : strings[1]);
  }

  public static boolean confirm(String message,
                                String windowTitle) {
    int result = JOptionPane.
        showOptionDialog(SPVFrame.mainFrame, message,
            windowTitle,
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE,
            null, null, null);
    return (result == JOptionPane.YES_OPTION);
  }

  public static Image getIconImage() {
    return
        (new ImageIcon(dataDir() +
            strings[23])
        ).getImage();
  }

  // First stage of the string table decoding: single-character entries get their char flipped.
  private static char[] xorChars(String str) {
    char array[] = str.toCharArray();
    while (array.length < 2) {
      if (array.length != 0) {
        array[0] ^= 29;
        break;
      }
    }
    return (array);
  }

  // Second stage of the string table decoding: rotating five-value XOR key.
  private static String decodeString(char array[]) {
    for (int i = 0, l = array.length; i < l;
         ++i) {
      int key;
      switch (i % 5) {
        case 0:
          key = 66;
          break;
        case 1:
          key = 43;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 51;
          break;
        default:
          key = 29;
          break;
      }
      array[i] ^= key;
    }
    return (new String(array).intern());
  }
}
