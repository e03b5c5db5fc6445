/*
 * Keeps one process-wide ServiceConnection that, once passed to a bind call, stores the bound
 * NorvidorService in a static field and flags whether the binding is live.
 */
package com.norvidor.mm.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class CreateService {
    public static NorvidorService myIBindService;
    public static boolean isConnect = false;
    public static ServiceConnection serviceConnection = new ServiceConnection(){
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("BindServiceActivity-->ServiceConnection", "onServiceDisconnected");
            isConnect = false;
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("BindServiceActivity-->ServiceConnection", "onServiceConnected");         
            // The cast works only for a NorvidorService binder in the same process; any other
            // IBinder throws ClassCastException.
            NorvidorService.MyBinder myBinder = (NorvidorService.MyBinder) service;
            myIBindService = myBinder.getService();
            isConnect = true;
        }
    };
}
