/*
 * Stand-in for the framework's FilterAbstract, whose library can't be had: only the members the
 * project calls.
 */
package pe.gob.sellarel.framework.web.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Filtro que atiende cada peticion en tres pasos: preProcesa, procesa y postProcesa.
 */
public abstract class FilterAbstract implements Filter {

	private FilterConfig filterConfig;

	public void init(FilterConfig filterConfig) {
		this.filterConfig = filterConfig;
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		preProcesa(request, response, chain);
		procesa(request, response, chain);
		postProcesa(request, response, chain);
	}

	public ServletContext getServletContext() {
		return filterConfig.getServletContext();
	}

	public void destroy() {
	}

	public abstract void preProcesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException;

	public abstract void procesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException;

	public abstract void postProcesa(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException;
}
