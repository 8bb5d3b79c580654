/*
 * Checks the security helpers: objects persisted to an encrypted file, OpenSSL-compatible
 * password-based encryption through byte arrays and through a stream, hex digests with salt, and
 * random passwords held to a PasswordConstraint. The count helper at the end tallies how many
 * characters of a password fall in a given character set and backs every password check.
 */
package kdw.common.secure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.SequenceInputStream;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import kdw.common.secure.digest.Hash;
import kdw.common.secure.file.EncryptedFilePersistence;
import kdw.common.secure.password.PasswordConstraint;
import kdw.common.secure.password.PasswordGenerator;
import kdw.common.secure.pbe.OpenSSLPBEInputStream;
import kdw.common.secure.pbe.PBESupport;

import org.junit.Test;

public class SecureTest {

  @Test
  public void persistsEncryptedObjects() throws Exception {
    File file = File.createTempFile("secure", ".bin");
    file.deleteOnExit();
    // The two-argument form uses DES, which needs exactly 8 key bytes; a 7-byte key fails at
    // construction, as checked below.
    EncryptedFilePersistence persistence = new EncryptedFilePersistence(file.getPath(), "8bytekey".getBytes());
    List data = Arrays.asList("one", 2);
    persistence.write(data);
    // A separate instance with the same path and key reads back what the first one wrote.
    assertEquals(data, new EncryptedFilePersistence(file.getPath(), "8bytekey".getBytes()).read());
    // a feedback mode's iv is stored with the data
    byte[] key = "16 byte key 1234".getBytes();
    new EncryptedFilePersistence(file.getPath(), key, "AES", "CBC", "PKCS5Padding").write(data);
    assertEquals(data, new EncryptedFilePersistence(file.getPath(), key, "AES", "CBC", "PKCS5Padding").read());
    assertTrue(file.delete());
    // Once the file is deleted, read gives null rather than throwing.
    assertNull(persistence.read());
    try {
      new EncryptedFilePersistence(file.getPath(), "7 bytes".getBytes());
      fail("DES takes an 8 byte key");
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void encryptsLikeOpenSSL() throws Exception {
    // The same algorithm and second argument are passed to the stream below, since encryption and
    // decryption must agree on them.
    PBESupport pbe = new PBESupport(PBESupport.ALG_MD5_DES, 1);
    byte[] data = "hello openssl world\n".getBytes();
    byte[] encrypted = pbe.encrypt(data, "secret".toCharArray());
    // The output starts with the eight ASCII bytes Salted__, as in OpenSSL's format, followed by
    // the salt and the ciphertext.
    assertEquals("Salted__", new String(encrypted, 0, 8));
    assertArrayEquals(data, pbe.decrypt(encrypted, "secret".toCharArray()));
    // 1024 bytes encrypted: the stream ends just after a full read
    byte[] longer = new byte[1020];
    // 1020 bytes pad up to 1024, the next multiple of the 8-byte DES block.
    assertArrayEquals(longer, pbe.decrypt(pbe.encrypt(longer, "secret".toCharArray()), "secret".toCharArray()));
    // Empty input round-trips to an empty array.
    assertArrayEquals(new byte[0], pbe.decrypt(pbe.encrypt(new byte[0], "secret".toCharArray()), "secret".toCharArray()));
    // a stream that gives its bytes in two short reads
    byte[] encrypted2000 = pbe.encrypt(new byte[2000], "secret".toCharArray());
    // The ciphertext is split at byte 500, so each read returns at most what the current part
    // holds and the stream has to assemble the pieces.
    SequenceInputStream parts = new SequenceInputStream(new ByteArrayInputStream(encrypted2000, 0, 500),
        new ByteArrayInputStream(encrypted2000, 500, encrypted2000.length - 500));
    assertArrayEquals(new byte[2000],
        new OpenSSLPBEInputStream(parts, PBESupport.ALG_MD5_DES, 1, "secret".toCharArray()).readAllBytes());
    // written by: openssl enc -des-cbc -md md5 -pass pass:secret
    byte[] openssl = Base64.getDecoder().decode("U2FsdGVkX1/wBOK8aqbMwh3iPurJDW8LiZNEsiArZXN4pB7BCwCv6w==");
    assertArrayEquals(data, pbe.decrypt(openssl, "secret".toCharArray()));
    // A wrong password yields null instead of an exception.
    assertNull(pbe.decrypt(openssl, "wrong".toCharArray()));
  }

  @Test
  public void hashesToHex() {
    // The digest comes back as lowercase hex, two digits per byte, so MD5 gives 32 characters.
    assertEquals("900150983cd24fb0d6963f7d28e17f72", Hash.calculateHex("abc".getBytes(), "MD5", null));
    // The salt is appended after the data, so hashing abc with salt matches hashing abcsalt.
    assertEquals(Hash.calculateHex("abcsalt".getBytes(), "SHA-256", null),
        Hash.calculateHex("abc".getBytes(), "SHA-256", "salt".getBytes()));
  }

  @Test
  public void generatesPasswordsWithinConstraint() {
    PasswordConstraint constraint = new PasswordConstraint();
    // As the checks in the loop show, the arguments give a length of 12 to 16 with at least 3
    // letters, 2 digits and 1 special character.
    constraint.setLengths(12, 16, 3, 2, 1);
    // Generation is random, so fifty draws are checked to catch an occasional violation.
    for (int i = 0; i < 50; i++) {
      String password = PasswordGenerator.generatePassword(constraint);
      assertTrue(password, password.length() >= 12 && password.length() <= 16);
      assertTrue(password, count(password, PasswordConstraint.DEFAULT_CHARS_ALPHA) >= 3);
      assertTrue(password, count(password, PasswordConstraint.DEFAULT_CHARS_NUMBER) >= 2);
      assertTrue(password, count(password, PasswordConstraint.DEFAULT_CHARS_SPECIAL) >= 1);
      // Ambiguous characters never appear.
      assertEquals(password, 0, count(password, PasswordConstraint.DEFAULT_AMBIGUOUS_CHARACTERS));
    }
    // Turning a character class off keeps all its characters out of the password.
    constraint.setSpecialUsed(false);
    assertEquals(0, count(PasswordGenerator.generatePassword(constraint), PasswordConstraint.DEFAULT_CHARS_SPECIAL));
    constraint.setNumberUsed(false);
    String password = PasswordGenerator.generatePassword((PasswordConstraint) constraint.clone());
    assertEquals(password, 0, count(password, PasswordConstraint.DEFAULT_CHARS_NUMBER));
    // Numbers are turned back on before letters are turned off, so this draw excludes letters and
    // specials but not digits.
    constraint.setNumberUsed(true);
    constraint.setAlphaUsed(false);
    password = PasswordGenerator.generatePassword((PasswordConstraint) constraint.clone());
    assertEquals(password, 0, count(password, PasswordConstraint.DEFAULT_CHARS_ALPHA));
  }

  private static int count(String password, String chars) {
    int count = 0;
    for (char c : password.toCharArray()) {
      if (chars.indexOf(c) >= 0) {
        count++;
      }
    }
    return count;
  }
}
