package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ApiConnection;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.common.api.internal.TaskApiCall;

import java.util.function.Consumer;

import api.call.FeatureAwareCall;
import api.call.ListenerRegistration;
import api.call.NoOpRunnable;
import api.call.RegistrationHolder;
import features.ApiFeature;
import tasks.PendingTask;
import tasks.TaskSource;

/**
 * The caller's side of one service API. Calls are posted to the main looper and handed to the
 * connection, which holds them until the client is bound and then runs them in order.
 */
public class ServiceApi<O extends ApiDefinition.ClientOptions> {
      private final Handler handler = new Handler(Looper.getMainLooper());
      private final ApiConnection<O> connection;

      public ServiceApi(Context context, ApiDefinition<O> api, O options, Settings settings) {
            connection = new ApiConnection<>(api.buildClient(context));
      }

      /**
       * The task completes as the call's ClientCall completes the TaskSource it is given.
       */
      protected <T> PendingTask<T> executeRead(TaskApiCall read) {
            TaskSource<T> source = new TaskSource<>();
            enqueue(new QueuedCall(0, client -> read.call.accept(client, source)), read.methodKey);
            return source.getTask();
      }

      protected PendingTask<Void> executeRegistration(RegistrationMethods registration) {
            ListenerRegistration listener = new ListenerRegistration(registration.register, registration.unregister, NoOpRunnable.INSTANCE);
            TaskSource<Void> source = new TaskSource<>();
            enqueue(new QueuedCall(2, client -> listener.registerCall.register(client, source)), registration.methodKey);
            return source.getTask();
      }

      /**
       * Returns the call given; it runs on the connected client.
       */
      @SuppressWarnings("unchecked")
      public <A extends ApiDefinition.ApiClient, T extends BaseImplementation.ApiMethodImpl<? extends CallResult, A>> T executeWrite(T call) {
            enqueue(new QueuedCall(1, client -> call.run((A) client)), 0);
            return call;
      }

      public Looper getLooper() {
            return handler.getLooper();
      }

      protected <L> ListenerHolder<L> createListenerHolder(L listener, String name) {
            return new ListenerHolder<>(listener, name, getLooper());
      }

      private void enqueue(FeatureAwareCall call, int requestCode) {
            RegistrationHolder holder = new RegistrationHolder(call, requestCode, this);
            handler.post(() -> connection.execute(holder));
      }

      /**
       * Settings of a ServiceApi; only the defaults exist.
       */
      public static final class Settings {
            public static final Settings DEFAULTS = new Settings();

            private Settings() {
            }
      }

      /**
       * Runs its body on the client once the client is connected; it needs no feature of the service.
       */
      private static final class QueuedCall extends FeatureAwareCall {
            private final Consumer<ApiDefinition.ApiClient> body;

            QueuedCall(int type, Consumer<ApiDefinition.ApiClient> body) {
                  super(type);
                  this.body = body;
            }

            @Override
            public boolean canRun(ApiConnection<?> target) {
                  return target.getClient().isConnected();
            }

            @Override
            public ApiFeature[] getRequiredFeatures(ApiConnection<?> target) {
                  return new ApiFeature[0];
            }

            @Override
            protected void run(ApiConnection<?> target) {
                  body.accept(target.getClient());
            }
      }
}
