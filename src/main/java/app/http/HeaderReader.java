package app.http;

import okhttp3.Headers;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;

/**
 * Компонент чтения заголовков ответа.
 */
public final class HeaderReader {

   public static final Companion Companion = new Companion();

   private final BufferedSource source;

   /** Сколько байт ещё можно прочитать (лимит 256 КиБ на весь набор) */
   private long remaining;

   /**
    * Компонент чтения заголовков ответа.
    *
    * @param source источник для чтения данных
    */
   public HeaderReader(BufferedSource source) {
      this.source = source;
      // 262144 bytes is 256 KiB, one budget shared by every line this reader reads.
      this.remaining = 262144L;
   }

   /**
    * Чтение набора заголовков.
    *
    * @return представление набора заголовков
    */
   @NotNull
   public final Headers readHeaders() throws java.io.IOException {
      Headers.Builder builder = new Headers.Builder();
      // The first empty line ends the header block and is consumed.
      for (String line = readLine(); line.length() != 0; line = readLine()) {
         builder.addLenient$okhttp(line);
      }
      return builder.build();
   }

   /**
    * Чтение строки набора заголовков.
    *
    * @return строка из набора заголовков, разделитель не входит
    */
   @NotNull
   public final String readLine() throws java.io.IOException {
      String line = source.readUtf8LineStrict(remaining);
      // The budget drops by the characters read, not counting the terminator. readUtf8LineStrict
      // throws EOFException when no newline appears within the limit.
      remaining -= line.length();
      return line;
   }

   public static final class Companion {

      private Companion() {
      }
   }
}
