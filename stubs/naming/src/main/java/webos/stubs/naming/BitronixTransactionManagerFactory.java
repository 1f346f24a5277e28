// Stand-in for the application server's transaction service: binds Bitronix JTA in the in-VM naming.
package webos.stubs.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import bitronix.tm.Configuration;
import bitronix.tm.TransactionManagerServices;

/**
 * Gives the one Bitronix transaction manager of the VM; it is both the JTA
 * <code>TransactionManager</code> and the <code>UserTransaction</code>. Listed in
 * <code>META-INF/webos-naming.properties</code> under the JBoss names <code>UserTransaction</code>
 * and <code>java:/TransactionManager</code>. It runs in the VM without a transaction journal on
 * disk (no recovery), so several VMs on one machine do not share journal files.
 */
public class BitronixTransactionManagerFactory implements ObjectFactory {

	@Override
	public Object getObjectInstance(Object obj, Name name, Context nameCtx, Hashtable<?, ?> environment)
			throws Exception {
		synchronized (BitronixTransactionManagerFactory.class) {
			if (!TransactionManagerServices.isTransactionManagerRunning()) {
				Configuration configuration = TransactionManagerServices.getConfiguration();
				configuration.setServerId("webos");
				configuration.setJournal("null");
				configuration.setDisableJmx(true);
			}
			return TransactionManagerServices.getTransactionManager();
		}
	}
}
