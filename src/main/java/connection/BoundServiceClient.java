package connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import api.ApiDefinition;

/**
 * A client that reaches its service by binding to it (context.bindService). A subclass names the
 * service's intent and wraps the binder it gets.
 */
public abstract class BoundServiceClient implements ApiDefinition.ApiClient, ServiceConnection {
      private final Context context;
      private Runnable onConnected;
      private IInterface service;

      protected BoundServiceClient(Context context) {
            this.context = context;
      }

      protected abstract Intent getServiceIntent();

      protected abstract IInterface createService(IBinder binder);

      /**
       * The service's interface, or null while not connected.
       */
      public IInterface getService() {
            return service;
      }

      @Override
      public void connect(Runnable onConnected) {
            this.onConnected = onConnected;
            context.bindService(getServiceIntent(), this, Context.BIND_AUTO_CREATE);
      }

      @Override
      public boolean isConnected() {
            return service != null;
      }

      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
            service = createService(binder);
            onConnected.run();
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
            service = null;
      }
}
