package contentserver;

import com.gardenor.puresoclesdk.api.base.LocalBaseInterceptor;

import org.junit.rules.ExternalResource;

/** The content server of stubs/ on a free port, with the API setting pointing at it, for a test class. */
public class ContentServerRule extends ExternalResource {

    private ContentServer mServer;
    private String mBase;

    @Override
    protected void before() throws Exception {
        mServer = new ContentServer(0).start();
        mBase = System.setProperty(LocalBaseInterceptor.PROPERTY, "http://127.0.0.1:" + mServer.getPort());
    }

    @Override
    protected void after() {
        if (mBase == null) {
            System.clearProperty(LocalBaseInterceptor.PROPERTY);
        } else {
            System.setProperty(LocalBaseInterceptor.PROPERTY, mBase);
        }
        mServer.stop();
    }

    public int getPort() {
        return mServer.getPort();
    }
}
