/*
 * Static helpers for canonical paths, time and hex formatting, plus acuseToXML, which renders an
 * AcuseRecibo through a FreeMarker template loaded once from the classpath and writes it to a file
 * named by year and ticket. If the template fails to load, the error is only logged and plantilla
 * stays null.
 */
package pe.gob.sellarel.tecnologia.receptor.cliente.forms;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;

import pe.gob.sellarel.sigad.services.AcuseRecibo;

public class Util {

    private static Template plantilla = null;

    static {
        Configuration cfg = new Configuration();
        cfg.setClassForTemplateLoading(Util.class, "/");
        cfg.setObjectWrapper(new DefaultObjectWrapper());
        try {
            plantilla = cfg.getTemplate("pe/gob/sellarel/tecnologia/receptor/cliente/forms/resources/nsigad_acuse.ftl");
        } catch (IOException ex) {
            Logger.getLogger(Util.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static File currentDirForDialog(String fileName) {
        File f = null;
        try {
            // Returns null when the canonical path cannot be resolved, because the IOException is
            // swallowed.
            f = new File((new File(fileName)).getCanonicalPath());
        } catch (IOException e) {
        }
        return f;
    }

    public static String getTimeNow() {
        Date date = new Date();
        // hh is the 12-hour clock with no AM/PM marker, so morning and afternoon times look the
        // same.
        Format formatter = new SimpleDateFormat("hh:mm:ss SSS");
        return formatter.format(date);
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        Formatter formatter = new Formatter(sb);
        for (byte b : bytes) {
            // Each byte becomes two lowercase hex digits and a space; trimming and turning spaces
            // into colons gives e.g. bytes 0x0A and 0xFF as 0a:ff, and an empty array gives an
            // empty string.
            formatter.format("%02x ", b);
        }
        return sb.toString().trim().replace(' ', ':');
    }

    public File acuseToXML(AcuseRecibo acuse, String dirRpta) throws Exception {
        File archivoResultado=null;
        FileOutputStream out=null;
        try {
            StringWriter procesador = new StringWriter();
            plantilla.process(acuse, procesador);
            String resultado = procesador.toString();
            archivoResultado = new File(dirRpta+ "/" + "nsigad_acuse_" + acuse.getAnhoEnvio() + "_" + acuse.getTicketEnvio() + ".xml");
            out = new FileOutputStream(archivoResultado);
            // getBytes encodes with the platform default charset.
            out.write(resultado.getBytes());
        } catch (TemplateException ex) {
            throw new Exception(ex);
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return archivoResultado;
    }
}
