package com.brabeza.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The licence check at start, behind the dialog: no key passes, expiry is read from the key's parts. */
public class LicenseTest {

    /** Well-formed, but its second part is not the checksum of the others. */
    private static final String BAD_KEY = "SPV.0.AB.CD.1";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String home;

    @Before
    public void pointHomeAtEmptyFolder() {
        home = System.getProperty("user.home");
        System.setProperty("user.home", folder.getRoot().getPath());
    }

    @After
    public void restoreHome() {
        System.setProperty("user.home", home);
    }

    @Test
    public void checkRefusesWithNoKeyFileAndWithABadKeyInEitherPlace() throws Exception {
        assertFalse(AppUtils.checkAccess(false, 0, false));

        // the file saveToFile writes is the one the check reads
        LicenseFile.saveToFile(BAD_KEY);
        File appKey = new File(folder.getRoot(), ".brabeza/spv/license.key");
        assertEquals(BAD_KEY, new String(Files.readAllBytes(appKey.toPath())));
        assertEquals(appKey.getPath(), AppUtils.resolveDataFile());
        assertFalse(AppUtils.checkAccess(false, 0, false));

        // fallback in the vendor folder
        assertTrue(appKey.delete());
        File homeKey = new File(folder.getRoot(), ".brabeza/license.key");
        Files.write(homeKey.toPath(), BAD_KEY.getBytes());
        assertEquals(homeKey.getPath(), AppUtils.resolveDataFile());
        assertFalse(AppUtils.checkAccess(false, 0, false));
    }

    @Test
    public void malformedKeysAreRefused() {
        String[] malformed = {null, "", "SPV", ".0.AB.CD.1", "SPV..AB.CD.1", "SPV.0..CD.1", "SPV.0.AB..1",
                "SPV.0.AB.CD"};
        for (String key : malformed) {
            assertFalse(key, LicenseFile.isWellFormed(key));
            assertFalse(key, LicenseFile.isValid(key, 0));
        }
    }

    @Test
    public void wellFormedKeysWithAWrongChecksumAreRefused() {
        String[] wrong = {BAD_KEY, "SPV.zz.AB.CD.1", "SPV.FFFF.AB.CD.1", "SPV-REVOKED.0.0.0.0"};
        for (String key : wrong) {
            assertTrue(key, LicenseFile.isWellFormed(key));
            assertFalse(key, LicenseFile.isValid(key, 0));
        }
    }

    @Test
    public void expiryIsReadFromTheFirstAndFourthParts() {
        // expiry seconds = reversed hex of part 4 minus the checksum of part 1 ("A" = 0x41)
        String unset = "A.0.B.14.1";
        String past = "A.0.B.924.1";
        String future = "A.0.B.FFFFFFFF.1";
        for (String key : new String[] {unset, past, future}) {
            assertFalse(key, LicenseFile.isValid(key, 0));
        }
        assertTrue(LicenseFile.isUnset(unset));
        assertFalse(LicenseFile.isExpired(unset));
        assertFalse(LicenseFile.isUnset(past));
        assertTrue(LicenseFile.isExpired(past));
        assertFalse(LicenseFile.isExpired(future));
        // types 4 and 5 never expire
        assertFalse(LicenseFile.isExpired("A.0.B.924.4"));
        assertFalse(LicenseFile.isExpired("A.0.B.924.5"));
    }
}
