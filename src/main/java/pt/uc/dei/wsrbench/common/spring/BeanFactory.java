/*
 * Static access to beans and resources through the context kept by ApplicationContextHolder, which
 * ApplicationContextLoaderListener fills at startup.
 */
package pt.uc.dei.wsrbench.common.spring;

import java.io.IOException;
import java.io.InputStream;

import org.springframework.context.ApplicationContext;

public class BeanFactory {

	public static Object getBean(String beanID) {
		return getBeanFactory().getBean(beanID);
	}

	private static ApplicationContext getBeanFactory() {
		return ApplicationContextHolder.getApplicationContext();
	}

	public static InputStream getResourceAsStream(String filePath) throws IOException {

		// The caller must close the returned stream.
		return ApplicationContextHolder.getApplicationContext().getResource(filePath).getInputStream();
	}

}
