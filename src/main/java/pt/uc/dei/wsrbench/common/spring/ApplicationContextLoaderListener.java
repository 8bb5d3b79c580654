/*
 * Starts Spring's root web application context as the servlet context comes up and then stores it
 * in ApplicationContextHolder, where BeanFactory reads it.
 */
package pt.uc.dei.wsrbench.common.spring;

import javax.servlet.ServletContextEvent;

import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ApplicationContextLoaderListener extends ContextLoaderListener {

	@Override
	public void contextInitialized(ServletContextEvent event) {
		super.contextInitialized(event);
		ApplicationContextHolder.setApplicationContext(WebApplicationContextUtils.getRequiredWebApplicationContext(event.getServletContext()));
	}
	
}
