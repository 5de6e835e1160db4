/*
 * Describes an API by a name and a ClientBuilder that creates its Client, typed by the options
 * class O the API accepts. Options come as ApiOptions: NO_OPTIONS when there are none, or
 * sub-interfaces that carry an Account or a GoogleSignInAccount. A Client is the connection object
 * a builder returns, and it reports its connection and sign-in state, scopes and available
 * features. Builders are called through createClient, which passes its legacy callbacks on to
 * buildClient, so a concrete builder only overrides buildClient.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import client.AccountAccessor;
import client.BaseClient;
import client.ClientSettings;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import common.Feature;

import connection.ConnectionFailedListener;
import connection.ConnectionListener;
import connection.ServiceCallback;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {
    public final ClientBuilder<?, O> clientBuilder;
    public final String name;

    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    public interface ApiOptions {
        /**
         * Shared instance for APIs that take no options; the int constructor behaves the same as
         * the no-argument one.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);

        final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(int i) {
            }
        }

        public interface AccountOptions extends ApiOptions {
            Account getAccount();
        }

        public interface GoogleSignInOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    public interface Client {
        void connect(AccountAccessor accountAccessor, Set<Scope> scopes);

        void disconnect(String reason);

        void dump(BaseClient.ProgressCallbacks callbacks);

        Feature[] getAvailableFeatures();

        String getDescription();

        int getMinApkVersion();

        String getPackageName();

        void getRemoteService(ServiceCallback callback);

        Set<Scope> getScopes();

        boolean isConnected();

        boolean isConnecting();

        boolean isSignedIn();

        boolean requiresSignIn();
    }

    public static abstract class AbstractClientBuilder<T, O> {
    }

    public static abstract class ClientBuilder<T extends Client, O> extends AbstractClientBuilder<T, O> {

        @Deprecated
        public Client createClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, ApiBase.LegacyClientCallbacks callbacks, ApiBase.LegacyCallbacks listener) {
            // The legacy callback interfaces extend ConnectionListener and
            // ConnectionFailedListener, so both arguments pass to buildClient unchanged.
            return buildClient(context, looper, settings, options, callbacks, listener);
        }

        public Client buildClient(Context context, Looper looper, ClientSettings settings, ApiOptions options, ConnectionListener callbacks, ConnectionFailedListener listener) {
            // The base builder has nothing to build, so a builder that does not override this
            // method throws on every call.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static final class ClientKey<C extends Client> extends AnyClientKey<C> {
    }
    /**
     * Keys hold no state; they only carry the client type C.
     */
    public static class AnyClientKey<C> {
    }
}
