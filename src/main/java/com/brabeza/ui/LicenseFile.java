/*
 * Saves, reads and interprets license keys made of dot-separated parts. The last part is a decimal
 * number: its value mod 100 is the license type and its hundreds and above are feature bit flags.
 * The second part, read as reversed hex, must equal the character checksums of parts one, three
 * and four plus that number. The fourth part, read as reversed hex minus part one's checksum, is
 * the expiry in seconds since the epoch. The static offset field changes how checksum adds
 * characters, so it affects both validation and the expiry date.
 */
package com.brabeza.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;

public class LicenseFile {

    private static final String[] strings = {
            "SPV-REVOKED.0.0.0.0",
            "2000-01-01",
            "license.key",
            "Could not save the license key file."
    };

    private static ArrayList<String> entries = new ArrayList<>();
    /**
     * Zero makes checksum add every character, and any other value makes it add only the first.
     */
    public static int offset;

    /**
     * Writes the key to the license file in the application data directory, replacing any previous
     * content. On failure it only prints a message to standard output.
     */
    public static void saveToFile( String key) {
        AppDataDirectory appHome = new AppDataDirectory(Settings.getVendorDir(), Settings.getAppDir());
        String appLic = appHome.getPath() + File.separator + strings[2];
        try {
            FileWriter writer = new FileWriter(appLic);
            writer.write(key);
            writer.close();
        } catch (Exception e) {
            System.out.println(strings[3]);
        }

    }

    /**
     * True when the file can be opened for reading.
     */
    public static boolean fileExists(String licFilePath) {
        FileReader keyReader;
        try {
            keyReader= new FileReader(licFilePath);
        } catch (FileNotFoundException e) {
            return false;
        }

        return true;
    }

    /**
     * Takes one read of at most 256 characters and trims the result. It returns an empty string on
     * any error or on an empty file.
     */
    public static String readFile(String licFilePath) {
        FileReader keyReader = null;
        char[] licKey = new char[256];
        int len;
        try {
            keyReader= new FileReader(licFilePath);
            len = keyReader.read(licKey);
        } catch (Exception e) {
            return "";
        }
        if (len < 0) {
            return "";
        }

        return new String(licKey, 0, len).trim();
    }

    /**
     * True when the expiry decodes to the epoch itself, that is, when the reversed fourth part
     * equals part one's checksum. The key must be well formed, because an empty fourth part makes
     * Long.parseLong throw.
     */
    public static boolean isUnset(String key) {
        Date licExpDate = LicenseFile.getExpiryDate(key);
        return licExpDate.getTime() == 0;
    }

    public static boolean isExpired(String key) {
        int licType = getType(key);
        // Types 4 and 5 never expire, and an unset expiry also counts as not expired.
        if (licType == 4 || licType == 5) {
            return false;
        }
        Date licExpDate = LicenseFile.getExpiryDate(key);
        Date currentTime = new Date();

        if (isUnset(key)) {
            return false;
        }

        if (licExpDate.before(currentTime)) {
            return true;
        }
        return false;
    }

    public static boolean isActivated(String key) {
        Date licExpDate = LicenseFile.getExpiryDate(key);
        Date currentTime = new Date();


        // False for an unset expiry, for an expiry still in the future, and for an expiry that
        // formats to the fixed date in entry 1.
        if (licExpDate.getTime() == 0 || licExpDate.after(currentTime)) {
            return false;
        } else if (DateUtils.format(licExpDate).equals(strings[1])) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when the file exists, is non-empty, and its suffix type is 1, 4 or 5.
     */
    public static boolean isLicensed(String licenseFile) {
        if (!LicenseFile.fileExists(licenseFile)) {
            return false;
        }
        String key = LicenseFile.readFile(licenseFile);
        if (key.length() > 0) {
            switch (LicenseFile.getType(key)) {
                case 1:
                case 4:
                case 5:
                    return true;
            }
        }
        return false;
    }

    public static boolean isPermanent(String key) {
        int licType = getType(key);
        if (licType != 1 && licType != 4) {
            return false;
        }

        return true;
    }

    public static boolean isLifetime(String key) {
        return getType(key) == 5;
    }

    /**
     * A malformed key has suffix 0, so it falls under type 0 and is reported inactive.
     */
    public static boolean isActive(String key) {
        int licType = getType(key);
        switch (licType) {
            case 0:
            case 2:
                return false;
            default:
                return true;
        }
    }

    /**
     * Worked example with offset 0: for A.B21.B.C.101, parts one, three and four sum to 65+66+67,
     * and the suffix adds 101, giving 299. B21 reversed is hex 12B, which is 299, so the checksum
     * matches.
     */
    public static boolean isValid(String key, int feature) {

        if (isBlacklisted(key)) {
            return false;
        }

        if (!isWellFormed(key)) {
            return false;
        }

        String part1 = getFirstPart(key);
        String part2 = getSecondPart(key);
        String part3 = getThirdPart(key);
        String part4 = getFourthPart(key);

        int suffix = getSuffixNumber(key);

        StringBuffer sb = new StringBuffer(part2);
        sb.reverse();

        int part2subchecksum;
        try {
            // Non-hex text, or a value above Integer.MAX_VALUE, throws here and makes the key
            // invalid.
            part2subchecksum = Integer.parseInt(sb.toString(), 16);
        } catch (Exception e) {
            return false;
        }

        int sum = checksum(part1) +
                checksum(part3) +
                checksum(part4) +
                suffix;

        if (part2subchecksum != sum) {
            return false;
        }

        // Feature 0 passes when bit 2 or bit 0 is set. Because getFlags turns zero flags into 1, a
        // key with no flags passes for feature 0.
        if (feature != 0) {
            return hasFlag(key, feature);
        } else if (hasFlag(key, 2)) {
            return true;
        } else {
            return hasFlag(key, feature);
        }
    }

    private static boolean hasFlag(String key, int feature) {
        // Java masks the shift to five bits, so feature 33 tests the same bit as feature 1.
        if ((getFlags(key) & (1 << feature)) == 0) {
            return false;
        }

        return true;
    }

    public static Date getExpiryDate(String key) {

        long expiry = LicenseFile.decodeHex(checksum(getFirstPart(key)), getFourthPart(key));
        // Converts seconds to the milliseconds that Date expects.
        long offset = expiry * 1000;
        Date expiryDate = new Date(offset);
        return expiryDate;
    }

    /**
     * Requires at least four dots with non-empty first, second, third and fourth parts. The last
     * part may be empty, and any further dots fold into the fourth part because it ends at the
     * last dot.
     */
    static boolean isWellFormed(String key) {
        if (key == null) {
            return false;
        }

        int d1 = key.indexOf('.');
        if (d1 <= 0) {
            return false;
        }

        int d2 = key.indexOf('.', d1 + 1);
        if (d2 < 0 || d2 == d1 + 1) {
            return false;
        }

        int d3 = key.indexOf('.', d2 + 1);
        if (d3 < 0 || d3 == d2 + 1) {
            return false;
        }
        int d4 = key.indexOf('.', d3 + 1);
        if (d4 < 0 || d4 == d3 + 1) {
            return false;
        }
        return true;
    }

    static String getFirstPart(String key) {
        if (isWellFormed(key)) {
            return key.substring(0, key.indexOf('.'));
        } else {
            return "";
        }
    }

    static String getSecondPart(String key) {
        if (isWellFormed(key)) {
            int d1 = key.indexOf('.');
            return key.substring(d1 + 1, key.indexOf('.', d1 + 1));
        } else {
            return "";
        }
    }

    static String getThirdPart(String key) {
        if (isWellFormed(key)) {
            int d2 = key.indexOf('.', key.indexOf('.') + 1);
            return key.substring(d2 + 1, key.indexOf('.', d2 + 1));
        } else {
            return "";
        }
    }

    static String getFourthPart(String key) {
        if (isWellFormed(key)) {
            int d3 = key.indexOf('.',
                    key.indexOf('.', key.indexOf('.') + 1) + 1);
            return key.substring(d3 + 1,
                    key.lastIndexOf('.'));
        } else {
            return "";
        }
    }

    /**
     * A missing or non-numeric suffix yields 0, which means type 0 with no flags.
     */
    static int getSuffixNumber(String key) {
        if (isWellFormed(key)) {
            String suffix = key.substring(key.lastIndexOf('.') + 1);
            try {
                return Integer.parseInt(suffix);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    static int getType(String key) {
        return getSuffixNumber(key) % 100;
    }

    static int getFlags(String key) {
        // For suffix 1204 the type is 4 and the flags are 12, which sets bits 2 and 3.
        int features = (getSuffixNumber(key) - getType(key)) / 100;
        if (features == 0) {
            features = 1;
        }
        return features;
    }

    /**
     * The hex digits are reversed before parsing, so "01" reads as 0x10, which is 16, before the
     * checksum is subtracted.
     */
    static long decodeHex(int checksum, String encoded) {
        StringBuffer sb = new StringBuffer(encoded);
        sb.reverse();
        long sum = Long.parseLong(sb.toString(), 16);
        long expiry = sum - checksum;
        return expiry;
    }

    static int checksum(String keypart) {
        // An empty part sums to 0.
        int sum = 0;
        int i = offset;
        char[] chars = keypart.toCharArray();
        for (char ch : chars) {
            sum += ch;
            // a non-zero offset stops after the first character
            if (i != 0) {
                break;
            }
        }
        return sum;
    }

    /**
     * Rejects only an exact match with entry 0. The list is rebuilt on every call.
     */
    private static boolean isBlacklisted(String key) {
        ArrayList<String> blacklistedKeys = new ArrayList<>();
        blacklistedKeys.add(strings[0]);

        if (key != null && blacklistedKeys.contains(key)) {
            return true;
        }

        return false;
    }

}
