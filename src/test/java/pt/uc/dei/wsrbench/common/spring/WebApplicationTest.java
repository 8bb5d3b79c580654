/*
 * Starts an embedded Jetty server with the webapp directory as the root context, then checks that
 * the started context makes beans and web resources reachable through the static BeanFactory.
 */
package pt.uc.dei.wsrbench.common.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

import pt.uc.dei.wsrbench.common.configuration.Configuration;

public class WebApplicationTest {

	@Test
	public void containerStartsRootContext() throws Exception {
		// Port 0 lets the system pick a free port on the loopback address, so runs do not clash
		// over a fixed port.
		Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
		server.setHandler(new WebAppContext("src/main/webapp", "/"));
		server.start();
		try {
			// BeanFactory is used only after server.start, once the context is up; a configuration
			// with no overrides reports the defaults.
			Configuration configuration = (Configuration) BeanFactory.getBean("configuration");
			assertEquals(Long.valueOf(Configuration.DEFAULT_TIMEOUT), configuration.getTimeout());
			assertEquals(Integer.valueOf(Configuration.DEFAULT_WSDL_LIST_MAX_SIZE), configuration.getWsdlListMaxSize());
			// Reading web.xml through BeanFactory shows that resources resolve against the webapp;
			// its text must name ApplicationContextLoaderListener.
			InputStream in = BeanFactory.getResourceAsStream("/WEB-INF/web.xml");
			try {
				assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(
						ApplicationContextLoaderListener.class.getName()));
			} finally {
				in.close();
			}
		} finally {
			// Stopped in finally so that a failed assertion does not leave the server bound.
			server.stop();
		}
	}

}
