package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's request/answer encryption (com.hn.library.http.HttpEncrypt) on a plain JVM:
 * AES/CBC/PKCS5Padding, key = UTF-8 of "YOUR_HTTP_KEY" zero-padded to 32 bytes, zero IV,
 * Base64 URL-safe without padding or line breaks.
 */
public final class Crypto {
    private static final byte[] KEY = Arrays.copyOf("YOUR_HTTP_KEY".getBytes(StandardCharsets.UTF_8), 32);

    private Crypto() {
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(new byte[16]));
        return c;
    }

    public static String encrypt(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text is not an encrypted message. */
    public static String decrypt(String text) {
        if (text == null || text.isEmpty() || !text.matches("[A-Za-z0-9_\\-]+=*")) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getUrlDecoder().decode(text));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
