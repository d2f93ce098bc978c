// Stand-in for the Niagara class javax.baja.util.Lexicon: the module's module.lexicon, overridden by
// {baja.home}/lexicon/{language}/{module}.lexicon for the default locale's language.
package javax.baja.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import javax.baja.sys.BajaRuntimeException;

public class Lexicon
{
  public static Lexicon make(String module)
  {
    Properties props = new Properties();
    try
    {
      try (InputStream in = Lexicon.class.getClassLoader().getResourceAsStream("module.lexicon"))
      {
        if (in != null) props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
      }
      String home = System.getProperty("baja.home");
      File f = new File(home + "/lexicon/" + Locale.getDefault().getLanguage() + "/" + module + ".lexicon");
      if (home != null && f.isFile())
        try (Reader in = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) { props.load(in); }
    }
    catch (Exception e) { throw new BajaRuntimeException(e); }
    return new Lexicon(props);
  }

  private Lexicon(Properties props) { this.props = props; }

  public String getText(String key) { return props.getProperty(key); }

  private final Properties props;
}
