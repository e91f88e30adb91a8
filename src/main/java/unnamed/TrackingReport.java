/*
 * Carries the data for one ad report: identifiers, URL, error code and message, four timestamps
 * and an error kind. updateStateAndLog stores the new state and stamps a timestamp for some
 * states. For others it assembles a multi-line text from the fields and sends it either to a
 * warning log or to AdQualityLogger.log. buildErrorDetail supplies the extra error line for that
 * text from the error kind.
 */
package unnamed;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class TrackingReport {
    public static final String DEFAULT_URL = StringFog.decrypt("", "");
    public String adId;
    public ReportState state;
    public String prefix;
    public String sessionId;
    public String url;
    public String errorCode;
    public String errorMessage;
    public String fallbackName;
    public long firstTimestamp;
    public long secondTimestamp;
    public long thirdTimestamp;
    public long fourthTimestamp;
    /**
     * Reset to DEFAULT by every state change except FAILED, so only a FAILED report keeps its
     * error kind for the detail line.
     */
    public ReportErrorKind errorType;
    public boolean active;

    public final void updateStateAndLog(ReportState state) {
        this.state = state;
        ReportState failedState = ReportState.FAILED;
        if (state != failedState) {
            this.errorType = ReportErrorKind.DEFAULT;
        }
        // Ordinal 1 stamps firstTimestamp, 2 stamps secondTimestamp, 3 stamps thirdTimestamp and
        // then logs, 4 and 5 log without a stamp, and every other ordinal returns with no further
        // work.
        int ordinal = state.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return;
                        }
                    }
                } else {
                    this.thirdTimestamp = System.currentTimeMillis();
                }
                // An adId equal to the fixed decrypted marker ends the call before any text is
                // built.
                if (this.adId.equals(StringFog.decrypt("", ""))) {
                    return;
                }
                StringBuilder sb = new StringBuilder();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(StringFog.decrypt("", ""));
                sb2.append(this.adId);
                String header = MiscUtils.appendDecrypted("", "", sb2);
                // When set, the prefix is joined into the header line with a space.
                if (this.prefix != null) {
                    StringBuilder prefixed = TextUtil.newBuilder(header);
                    header = TextAppender.append(this.prefix, " ", prefixed);
                }
                StringBuilder m2 = TextUtil.newBuilder(header);
                m2.append(StringFog.decrypt("", ""));
                sb.append(m2.toString().concat("\n"));
                String str = null;
                if (this.adId != null && this.url != null) {
                    // The stored URL is shown unless it equals DEFAULT_URL, in which case fixed
                    // text replaces it, except in REPORTED_RAW, where the URL always appears as
                    // stored.
                    String urlText = this.url.equals(DEFAULT_URL) && this.state != ReportState.REPORTED_RAW
                            ? StringFog.decrypt("", "") : this.url;
                    str = LogTextBuilder.appendDecrypted("", "", urlText, new StringBuilder().append(this.adId));
                }
                if (str != null) {
                    sb.append(str.concat("\n"));
                }
                String errorLine = null;
                // The error line appears only when both code and message are present.
                if (this.errorCode != null && this.errorMessage != null) {
                    errorLine = StringFog.decrypt("", "") + this.errorCode + StringFog.decrypt("", "") + this.errorMessage;
                }
                if (errorLine != null) {
                    sb.append(errorLine.concat("\n"));
                }
                // In the state line, FAILED is printed as fixed text and any other state by its
                // enum name.
                sb.append(new StringBuilder().append(StringFog.decrypt("", ""))
                        .append(this.state == failedState ? StringFog.decrypt("", "") : this.state.name()).append("\n")
                        .toString());
                ReportState currentState = this.state;
                // Any state other than REPORTED or REPORTED_RAW gets the error detail appended and
                // goes to Log.w, but only when logging is forced or the WARNING level is enabled;
                // otherwise nothing is printed.
                if (currentState != ReportState.REPORTED && currentState != ReportState.REPORTED_RAW) {
                    String decrypt2 = buildErrorDetail(this.errorType);
                    if (decrypt2 != null) {
                        sb.append(StringFog.decrypt("", "") + decrypt2);
                    }
                    String sb3 = sb.toString();
                    String decrypt3 = StringFog.decrypt("", "");
                    if (AdQualityLogger.isLoggingForced()) {
                        Log.w(AdQualityLogger.tag(decrypt3), sb3);
                    } else if (AdQualityLogger.getLogSettings().shouldPrintLog(ISAdQualityLogLevel.WARNING)) {
                        Log.w(AdQualityLogger.tag(decrypt3), sb3);
                    }
                    return;
                }
                // REPORTED and REPORTED_RAW go through AdQualityLogger.log, with the same
                // decrypted text as both first arguments and true as the flag.
                String str3 = StringFog.decrypt("", "");
                AdQualityLogger.log(str3, str3, sb.toString(), true);
                return;
            }
            this.secondTimestamp = System.currentTimeMillis();
            return;
        }
        this.firstTimestamp = System.currentTimeMillis();
    }

    /**
     * Ordinals 1 and 2 format a template with adId and url, the first also with fallbackName;
     * ordinals 3 to 7 give fixed texts. A null kind or any other ordinal gives null, which leaves
     * the detail line out.
     */
    public final String buildErrorDetail(ReportErrorKind errorDetailType) {
        if (errorDetailType != null) {
            switch (errorDetailType.ordinal()) {
                case 1:
                    return String.format(StringFog.decrypt("", ""), this.adId, this.url, this.fallbackName);
                case 2:
                    return String.format(StringFog.decrypt("", ""), this.adId, this.url);
                case 3:
                    return StringFog.decrypt("", "");
                case 4:
                    return StringFog.decrypt("", "");
                case 5:
                    return StringFog.decrypt("", "");
                case 6:
                    return StringFog.decrypt("", "");
                case 7:
                    return StringFog.decrypt("", "");
                default:
                    return null;
            }
        }
        return null;
    }
}
