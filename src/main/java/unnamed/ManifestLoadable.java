package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StatsDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Loads one document (a manifest or a time answer) from a data source and parses it into
 * {@code result}. {@code type} is the data type reported with the load events.
 */
public final class ManifestLoadable implements LoadTask {
    public static final AtomicLong ids = new AtomicLong();

    public final long taskId;
    public final DataSpec dataSpec;
    public final int type;
    public final StatsDataSource dataSource;
    public final Parser parser;
    public volatile Object result;

    public ManifestLoadable(DataSource dataSource, Uri uri, int type, Parser parser) {
        this.taskId = ids.incrementAndGet();
        this.dataSpec = new DataSpec(uri);
        this.type = type;
        this.dataSource = new StatsDataSource(dataSource);
        this.parser = parser;
    }

    public void load() throws IOException {
        dataSource.resetBytesRead();
        DataSourceInputStream input = new DataSourceInputStream(dataSource, dataSpec);
        try {
            input.open();
            result = parser.parse(dataSource.getUri(), input);
        } finally {
            input.close();
        }
    }

    public interface Parser {
        Object parse(Uri uri, InputStream input) throws IOException;
    }
}
