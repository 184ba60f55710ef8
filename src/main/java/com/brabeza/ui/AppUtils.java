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

  private static final String pathSuffix = (decodeString(xorChars("&D\u0010@")) + StringDecoder.separator);
  private static Vector<Locale> supportedLocales = new Vector<Locale>();
  private static ArrayList<Integer> excludedIndices = new ArrayList<Integer>();
  private static boolean logFilterChanges = false;

  private static boolean notifyOn = false;

  private static final String[] strings = {
      decodeString(xorChars("&J\u0007R2")),
      decodeString(xorChars("\u000cD\u0007Z{+H\u0012Gt-E\u0000\u0013i7Y\u001dVybD\u0015U3")),
      decodeString(xorChars("\u000cD\u0007Z{+H\u0012Gt-E\u0000\u0013i7Y\u001dVybD\u001d\u001d")),
      decodeString(xorChars("\u000eB\u0010Vs1NSUt.NS]r6\u000b\u0015\\h,OI\u0013")),
      decodeString(xorChars("\u0017X\u001a]zb_\u001bV=.B\u0010Vs1NSUt.NSZsb_\u001bV=#[\u0003_t!J\u0007Zr,\u000b\u0017Ri#\u000b\u0015\\q&N\u0001\u001d")),
      decodeString(xorChars("7X\u0016A3*D\u001eV")),
      decodeString(xorChars("\u0017X\u001a]zb_\u001bV=.B\u0010Vs1NSUt.NSZsb_\u001bV=*D\u001eV=$D\u001fWx0\u0005")),
      decodeString(xorChars("lI\u0001R\u007f'Q\u0012")),
      decodeString(xorChars(".B\u0010Vs1N]Xx;")),
      decodeString(xorChars("\u0001D\u0006_ybE\u001cG=-[\u0016]=6C\u0016\u0013j'ISQo-\\\u0000Vol")),
      decodeString(xorChars("0^\u001dWq.\u0018A\u0013h0G]Wq.\u00075Zq'{\u0001\\i-H\u001c_U#E\u0017_x0\u000b")),
      decodeString(xorChars("7X\u0016A3.J\u001dTh#L\u0016")),
      decodeString(xorChars("1N\u0007Gt,L\u0000\u001dm0D\u0003Vo6B\u0016@")),
      decodeString(xorChars("#\\\u0007\u001dh1N Jn6N\u001er\\\u0004D\u001dGN'_\u0007Zs%X")),
      decodeString(xorChars("-E")),
      decodeString(xorChars("\u0011[\u0012]t1C")),
      decodeString(xorChars("\u0005N\u0001^|,")),
      decodeString(xorChars("6Y\u0006V")),
      decodeString(xorChars("1^\u001d\u001dw#]\u0012\u0001ylE\u001cWy0J\u0004")),
      decodeString(xorChars("\u0004Y\u0016]~*")),
      decodeString(xorChars("g\u0019C")),
      decodeString(xorChars("\u0003[\u0003fi+G\u0000\u001dn!C\u0016Wh.N Rk'O")),
      decodeString(xorChars("\u0003[\u0003fi+G\u0000\u001dn#]\u0016u|+G\u0016W")),
      decodeString(xorChars("+H\u001c]32E\u0014")),
      decodeString(xorChars("7X\u0016A2.J\u001dTh#L\u0016\u001di:_")),
      decodeString(xorChars("7X\u0016A2")),
      decodeString(xorChars("!D\u001dUt%\u0004")),
      decodeString(xorChars("&N")),
      decodeString(xorChars("'X")),
      decodeString(xorChars("$B\u001fV'm\u0004")),
      decodeString(xorChars("$Y")),
      decodeString(xorChars("'E")),
      decodeString(xorChars("*N\u001fC")),
      decodeString(xorChars("7X\u0016A3&B\u0001")),
      decodeString(xorChars("-X]]|/N")),
      decodeString(xorChars("5B\u001dWr5X")),
      decodeString(xorChars("\u0010D\u001cGM#E\u0016\u001d{-E\u0007")),
      decodeString(xorChars("\u000cD\u0007\\=\u0011J\u001d@=\u0001a8\u0013N\u0001")),
      decodeString(xorChars("\u0011[\u001fZi\u0012J\u001dV3$D\u001dG")),
      decodeString(xorChars("\u000fN\u001dF_#Y]Ur,_")),
      decodeString(xorChars("\nB\u0001Rz+E\u001c\u0013V#@\u0006\u0013Z-_\u001bZ~b{\u0001\\")),
      decodeString(xorChars("\u000fN\u001dF3$D\u001dG")),
      decodeString(xorChars("\u000cD\u0007\\=\u0011J\u001d@=\u0001a8\u0013W\u0012")),
      decodeString(xorChars("\u000eJ\u0011VqlM\u001c]i")),
      decodeString(xorChars("\u0000^\u0007Gr,\u0005\u0015\\s6")),
      decodeString(xorChars("\u0016B\u0007_x&i\u001cAy'Y]Ur,_")),
      decodeString(xorChars("\u000fJ\u001fTh,\u000b4\\i*B\u0010")),
      decodeString(xorChars("\u0012J\u001dVqlM\u001c]i")),
      decodeString(xorChars("\u0006N\u0000Xi-[:Pr,\u0005\u0015\\s6")),
      decodeString(xorChars("\u0004B\u001fV^*D\u001c@x0\u0005\u0015\\s6")),
      decodeString(xorChars("\u0010J\u0017Zr\u0000^\u0007Gr,\u0005\u0015\\s6")),
      decodeString(xorChars("\u0004D\u0001^|6_\u0016WI'S\u0007ut'G\u0017\u001d{-E\u0007")),
      decodeString(xorChars("\u0001C\u0016Pv\u0000D\u000b\u001d{-E\u0007")),
      decodeString(xorChars("\u000fB\u0010Ar1D\u0015G=\u0008C\u0016]z\nN\u001a")),
      decodeString(xorChars("\u0016J\u0011_x\nN\u0012Wx0\u0005\u0015\\s6")),
      decodeString(xorChars("\u0012D\u0003Fm\u000fN\u001dF3$D\u001dG")),
      decodeString(xorChars("\u0016Y\u0016V3$D\u001dG")),
      decodeString(xorChars("\u0016J\u0011Qx&{\u0012]xlM\u001c]i")),
      decodeString(xorChars("\u000fN\u001aAd-")),
      decodeString(xorChars("\u000eB\u0000G3$D\u001dG")),
      decodeString(xorChars("\u0011H\u0001\\q.{\u0012]xlM\u001c]i")),
      decodeString(xorChars("\u0001C\u0016Pv\u0000D\u000b~x,^:Gx/\u0005\u0015\\s6")),
      decodeString(xorChars("\r[\u0007Zr,{\u0012]xlM\u001c]i")),
      decodeString(xorChars("\u000fN\u001dFT6N\u001e\u001d{-E\u0007")),
      decodeString(xorChars("\u0012Y\u001cTo'X\u0000q|0\u0005\u0015\\s6")),
      decodeString(xorChars("\u0007O\u001aGr0{\u0012]xlM\u001c]i")),
      decodeString(xorChars("\nN\u001aGtb\u007f0")),
      decodeString(xorChars("\u0011H\u0001\\q.i\u0012A3$D\u001dG")),
      decodeString(xorChars("\u0016J\u0011_xlM\u001c]i")),
      decodeString(xorChars("\u000cD\u0007\\=\u0011J\u001d@=\u0001a8\u0013I\u0001")),
      decodeString(xorChars("\u0016N\u000bGM#E\u0016\u001d{-E\u0007")),
      decodeString(xorChars("\u0003Y\u001aRqb~\u001dZ~-O\u0016\u0013P\u0011")),
      decodeString(xorChars("\u0016D\u001c__#Y]Ur,_")),
      decodeString(xorChars("\u0012J\u0000@j-Y\u0017ut'G\u0017\u001d{-E\u0007")),
      decodeString(xorChars("\u0006B\u0012_r%")),
      decodeString(xorChars("\u0010J\u0017Zr\u0000^\u0007Gr,f\u0016]h\u000b_\u0016^3$D\u001dG")),
      decodeString(xorChars("\u0001D\u001f\\o\u0001C\u001c\\n'Y]Ur,_")),
      decodeString(xorChars("\u0001D\u001eQr\u0000D\u000b\u001d{-E\u0007")),
      decodeString(xorChars("\u0011G\u001aWx0\u0005\u0015\\s6")),
      decodeString(xorChars("\u0016D\u0014Tq'i\u0006Gi-E]Ur,_")),
      decodeString(xorChars("\u000fB\u0010Ar1D\u0015G=\u001bJ;Vt")),
      decodeString(xorChars("\u0011\u007f;Vt6B")),
      decodeString(xorChars("\u0003[\u0003_x\u0005D\u0007[t!")),
      decodeString(xorChars("\u0011[\u001a]s'Y]Ur,_")),
      decodeString(xorChars("\u0016D\u001c_I+[]Ur,_")),
      decodeString(xorChars("\u0016N\u000bG[+N\u001fW3$D\u001dG")),
      decodeString(xorChars("\u0014B\u0016Dm-Y\u0007\u001d{-E\u0007")),
      decodeString(xorChars("\u0016N\u000bG\\0N\u0012\u001d{-E\u0007")),
      decodeString(xorChars("\u000cD\u0007\\=\u0011J\u001d@=\u0001a8\u0013V\u0010")),
  };


  public static float getScale() {
    return scale;
  }

  protected static void setScale(float scale) {
    AppUtils.scale = scale;
  }

  public static float scaleBy(float value) {
    return (value * scale);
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
        if (!tmp.endsWith(" ")) {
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
    return logFilterChanges;
  }

  public void applySettings(MainWindow project) {
    excludedIndices.clear();
    logFilterChanges = false;
    if (project != null) {
      excludedIndices = project.getExcludedIndices();
      logFilterChanges = project.isLogFilterChanges();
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
        if (SPVFrame.getMainWindow() != null) {
          SPVFrame.flushEdits();
          try {
            SPVFrame.flushEdits();
            SPVFrame.getMainWindow().save(filename);
            Logger.status(StringDecoder.getText(strings[21])
                + filename);
            SPVFrame.refreshState(true);
          }
          catch (com.brabeza.SaveException e) {
            Logger.message(30, StringDecoder
                .getText(strings[22]));
          }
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
    switch (PlatformSwitchMap.platforms[platform.getPlatform()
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
        .equals("en")) {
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
    try (FileReader reader = new FileReader(strings[24])) {
      size = reader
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
      font = new Font(strings[71], Font.PLAIN,
          origFont.getSize());
    }
    catch (Exception ex) {
      font = new Font(strings[74], Font.PLAIN,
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
          font = new Font(fontName, Font.PLAIN,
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
        showOptionDialog(SPVFrame.mainWindow, message,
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
