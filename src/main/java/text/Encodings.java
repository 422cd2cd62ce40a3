package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    private Encodings() {}

    public static final Charset defaultCharset = StandardCharsets.UTF_8;
}
