<%@ page contentType="text/html;charset=UTF-8" import="pe.gob.sellarel.framework.core.bean.MensajeBean" %>
<% MensajeBean beanErr = (MensajeBean) request.getAttribute("beanErr"); %>
<html>
<head><title>Error</title></head>
<body>
<% if (beanErr != null) { %>
<p><%= beanErr.getMensajeerror() %></p>
<% if (beanErr.getMensajesol() != null) { %>
<p><%= beanErr.getMensajesol() %></p>
<% } %>
<% } %>
</body>
</html>
