package com.inet.web.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import com.inet.certificate.service.BlockEncryptService;
import com.inet.certificate.service.KeyPairService;
import com.inet.web.util.WebOsCacheHelper;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Base64;

import javax.crypto.SecretKey;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * S7: the per-user keys of the data secure layer, kept in the "security" cache region.
 */
public class DataSecureLayerServiceTest {

	private static final byte[] DATA = { 'h', 'e', 'l', 'l', 'o' };

	@BeforeClass
	public static void start() {
		SecurityTestContext.start();
	}

	private static SecurityContext store(String user, int serverMode, int clientMode) {
		SecurityContext context = new SecurityContext();
		context.setServerEncryptMode((byte) serverMode);
		context.setClientEncryptMode((byte) clientMode);
		context.generateSecreteKey();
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
		DataSecureLayerService.setServerKey("carl", Base64.getEncoder().encodeToString(bytes.toByteArray()));

		byte[] sent = DataSecureLayerService.encrypt("carl", DATA);
		assertArrayEquals(DATA, BlockEncryptService.decrypt(serverKey, sent));
	}
}
