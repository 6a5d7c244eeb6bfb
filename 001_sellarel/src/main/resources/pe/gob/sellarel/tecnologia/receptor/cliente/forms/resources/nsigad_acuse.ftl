<#ftl output_format="XML">
<?xml version="1.0" encoding="UTF-8"?>
<acuseRecibo>
  <anhoEnvio>${anhoEnvio!}</anhoEnvio>
  <ticketEnvio>${ticketEnvio!}</ticketEnvio>
  <numeroOrden>${numeroOrden!}</numeroOrden>
  <fechaRecepcion>${fechaRecepcion!}</fechaRecepcion>
  <documentoEmisor>${documentoEmisor!}</documentoEmisor>
  <hashDocumento>${hashDocumento!}</hashDocumento>
  <listaErrores>
<#list listaErrores as error>
    <error><codigo>${(error.codigo)!}</codigo><descripcion>${(error.descripcion)!}</descripcion></error>
</#list>
  </listaErrores>
  <listaWarning>
<#list listaWarning as warning>
    <warning><codigo>${(warning.codigo)!}</codigo><descripcion>${(warning.descripcion)!}</descripcion></warning>
</#list>
  </listaWarning>
</acuseRecibo>
