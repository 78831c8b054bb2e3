/*
 * Thread that downloads the app's Play Store details page with Jsoup and keeps the text of the
 * last ".content" element whose itemprop is softwareVersion. getVersion returns an empty string
 * until run has stored a match. It also stays empty when the fetch fails or nothing matches. The
 * current time is appended as tm, so each request URL differs.
 */
package kr.co.brivitix.waspace;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public final class PlayStoreVersionFetcher extends Thread
{
   String version = "";
   String appId = "";

   public PlayStoreVersionFetcher(String appId)
   {
      this.appId = appId;
   }

   public final String getVersion()
   {
      return version;
   }

   public final void run()
   {
      try
      {
         long timeMs = System.currentTimeMillis();
         Document doc = Jsoup.connect("http://play.google.com/store/apps/details?id=" + appId + "&tm=" + timeMs).get();

         Elements elements = doc.select(".content");
         for (Element element : elements)
            if (element.attr("itemprop").equals("softwareVersion"))
               this.version = element.text().trim();
      }
      catch (IOException e1)
      {
         e1.printStackTrace();
      }
   }
}
