/*
 * Sits in Play services' own package so its public static methods can forward to members visible
 * only inside that package. Each method is a single pass-through call, and the exceptions it gets
 * are passed on unchanged.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The public door to two package-level members of Play services that feature.call.FeatureMethodCall
 * uses: running a TaskApiCall (doExecute) and recording a completer in the tracker (zaad.zad).
 */
public final class TaskApiCalls {
   /**
    * Private constructor, so the class is never instantiated and offers only static helpers.
    */
   private TaskApiCalls() {
   }

   public static void execute(TaskApiCall call, Api.AnyClient client, TaskCompletionSource source) throws RemoteException {
      call.doExecute(client, source);
   }

   public static void track(zaad tracker, TaskCompletionSource source, boolean success) {
      tracker.zad(source, success);
   }
}
