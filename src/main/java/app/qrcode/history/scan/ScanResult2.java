package app.qrcode.history.scan;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * The content of a decoded code as parsed by zxing, with its kind.
 */
public final class ScanResult2 {

    private final ParsedResult parsedResult;

    public ScanResult2(ParsedResult parsedResult) {
        this.parsedResult = parsedResult;
    }

    public final ParsedResultType getResultType() {
        return parsedResult.getType();
    }

    public final ParsedResult getParsedResult() {
        return parsedResult;
    }
}
