/*
 * Builds a Mockito HttpSession whose attribute calls read and write the map the caller passes in.
 * A test can put attributes into the map before the code under test runs and inspect them
 * afterwards, with no servlet container.
 */
package pe.gob.sellarel.tecnologia.menu;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * Sesion de prueba cuyos atributos quedan en el mapa dado.
 */
public final class SesionPrueba {

	public static HttpSession nueva(Map<String, Object> atributos) {
		HttpSession session = mock(HttpSession.class);
		when(session.getAttribute(anyString())).thenAnswer(i -> atributos.get(i.getArgument(0)));
		// The key set is copied into a new list on each call. Code that removes or sets attributes
		// while walking the enumeration therefore never walks the live key set of the map it is
		// changing.
		when(session.getAttributeNames()).thenAnswer(i -> Collections.enumeration(new ArrayList<String>(atributos.keySet())));
		doAnswer(i -> atributos.put(i.getArgument(0), i.getArgument(1))).when(session).setAttribute(anyString(), any());
		doAnswer(i -> atributos.remove(i.getArgument(0))).when(session).removeAttribute(anyString());
		// invalidate only empties the map, and the mock keeps answering afterwards. A real
		// container's session instead throws IllegalStateException on use after invalidation.
		doAnswer(i -> {
			atributos.clear();
			return null;
		}).when(session).invalidate();
		return session;
	}
}
