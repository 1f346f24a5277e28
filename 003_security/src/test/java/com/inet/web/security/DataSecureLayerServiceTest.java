/*
 * Checks the data secure layer's per-user encryption against keys kept in a SecurityContext stored
 * under the user's name in the security cache region. The store helper builds such a context with
 * the given server and client modes and fresh keys. The tests then encrypt or decrypt with
 * BlockEncryptService on one side and DataSecureLayerService on the other and compare. The last
 * test gives a context keys that cannot be used and expects each of four encrypt paths to throw
 * rather than return bytes.
 */
package com.inet.web.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.inet.certificate.service.BlockEncryptService;
import com.inet.certificate.service.KeyPairService;
import com.inet.web.exception.WebOsException;
import com.inet.web.security.util.DataSecureLayerUtils;
import com.inet.web.util.WebOsCacheHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The per-user keys of the data secure layer, kept in the "security" cache region.
 */
public class DataSecureLayerServiceTest {

	private static final byte[] DATA = { 'h', 'e', 'l', 'l', 'o' };

	@BeforeClass
	public static void start() {
		SecurityTestContext.start();
	}

	/**
	 * Each test uses its own user name, so contexts left by other tests in the shared region do
	 * not interfere.
	 */
	private static SecurityContext store(String user, int serverMode, int clientMode) {
		SecurityContext context = new SecurityContext();
		context.setServerEncryptMode((byte) serverMode);
		context.setClientEncryptMode((byte) clientMode);
		// Generates the keys, among them the client key the tests read back to play the client
		// side.
		context.generateSecreteKey();
		// The service methods are given only the user name, so the context has to be in this
		// region under that name.
		WebOsCacheHelper.putValue(SecurityContext.getSecurityRegion(), user, context);
		return context;
	}

	@Test
	public void decryptsWhatTheClientEncryptedWithTheKeyItWasGiven() throws Exception {
		SecretKey clientKey = store("anna", SecurityContext.SERVER_WITH_SECURITY, SecurityContext.CLIENT_WITH_SECURITY)
				.getClientKey();

		assertArrayEquals(DATA, DataSecureLayerService.decrypt("anna", BlockEncryptService.encrypt(clientKey, DATA)));
	}

	@Test
	public void withoutClientEncryptionTheDataIsTakenAsItCame() throws Exception {
		SecretKey clientKey = store("ben", SecurityContext.SERVER_WITH_SECURITY, SecurityContext.CLIENT_WITH_NONE_SECURITY)
				.getClientKey();
		byte[] sent = BlockEncryptService.encrypt(clientKey, DATA);

		// assertSame, not just equal contents: with client security off the input array itself is
		// handed back, not decrypted.
		assertSame(sent, DataSecureLayerService.decrypt("ben", sent));
	}

	@Test
	public void encryptsForTheClientWithTheServerKeyItSent() throws Exception {
		store("carl", SecurityContext.SERVER_WITH_SECURITY, SecurityContext.CLIENT_WITH_NONE_SECURITY);
		SecretKey serverKey = KeyPairService.generateAES();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(serverKey);
		out.close();
		// The server key is passed as Base64 text of the Java-serialized key, the same form built
		// from ByteArrayOutputStream and ObjectOutputStream just above.
		DataSecureLayerService.setServerKey("carl", Base64.getEncoder().encodeToString(bytes.toByteArray()));

		byte[] sent = DataSecureLayerService.encrypt("carl", DATA);
		// Decrypting with the same server key gives back the plain bytes, so the service must have
		// encrypted with the key set for "carl".
		assertArrayEquals(DATA, BlockEncryptService.decrypt(serverKey, sent));
	}

	/** a certificate of an EC key, which RSA encryption does not take */
	private static final String EC_CERTIFICATE = "-----BEGIN CERTIFICATE-----\n"
			+ "MIIBNzCB3qADAgECAgkAmdd+2wl34MUwCgYIKoZIzj0EAwIwDzENMAsGA1UEAxME\n"
			+ "ZG9yYTAgFw0yNjEyMTcwNTAwNDRaGA8yMTI2MTEyMzA1MDA0NFowDzENMAsGA1UE\n"
			+ "AxMEZG9yYTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABEFnhU7O8h0bHdr7CCBb\n"
			+ "/u5QeU5HnCUaVO9csS0dS7oWKi9U5IVrtis3tQHnJLp4V/gJFBr1M58IIAwM31E4\n"
			+ "jfCjITAfMB0GA1UdDgQWBBQPaw8KxHYlbPI4eyL+HzIPndK9GDAKBggqhkjOPQQD\n"
			+ "AgNIADBFAiEA36iEAg7t8ZX4IuEPiPhg9Y449FAWqEWsNLZfEm79Cj8CICypvRem\n"
			+ "OUZ95QFEwDUCk64pUYY518ID6KpWQSrHYvjB\n-----END CERTIFICATE-----\n";

	@Test
	public void aFailingEncryptionFailsInsteadOfSendingThePlainData() throws Exception {
		SecurityContext context = store("dora", SecurityContext.SERVER_WITH_SECURITY,
				SecurityContext.CLIENT_WITH_NONE_SECURITY);
		// A five-byte key is a length AES does not accept, so encrypting with it fails.
		context.setServerKey(new SecretKeySpec(new byte[5], "AES"));
		context.setCertificate(CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(EC_CERTIFICATE.getBytes(StandardCharsets.US_ASCII))));
		// Put again after the changes so the region entry holds this context with the unusable key
		// and certificate.
		WebOsCacheHelper.putValue(SecurityContext.getSecurityRegion(), "dora", context);

		for (Callable<byte[]> call : Arrays.<Callable<byte[]>>asList(() -> DataSecureLayerService.encrypt("dora", DATA),
				() -> DataSecureLayerService.encryptKey("dora", DATA), () -> DataSecureLayerUtils.encrypt("dora", DATA),
				() -> DataSecureLayerUtils.encryptKey("dora", DATA))) {
			try {
				// If a call returns bytes, fail reports them as text; the AssertionError it throws
				// is not a WebOsException, so the catch does not hide it.
				fail(new String(call.call(), StandardCharsets.US_ASCII));
			} catch (WebOsException expected) {
				// nothing is sent
			}
		}
	}
}
