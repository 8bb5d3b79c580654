package pt.uc.dei.wsrbench.common.spring;

import org.springframework.context.ApplicationContext;

/**
 * Holds the root application context, set by ApplicationContextLoaderListener when the web
 * application starts, for code that is not managed by Spring.
 */
public class ApplicationContextHolder {

	private static ApplicationContext applicationContext;

	public static void setApplicationContext(ApplicationContext context) {
		applicationContext = context;
	}

	public static ApplicationContext getApplicationContext() {
		return applicationContext;
	}

}
