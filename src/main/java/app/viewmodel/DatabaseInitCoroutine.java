package app.viewmodel;

import B6.w_2;

import U6.l_2;

import W4.n_2;

import android.content.Context;

import c5.h;

import com.obdelix.app.db.AppDatabase;

import j5.k_2;

public final class DatabaseInitCoroutine extends h implements i5.c_2 {
    public final BusListViewModel owner;
    public final String routeId;

    public DatabaseInitCoroutine(BusListViewModel busListViewModel, String str, a5.d_2 continuation) {
        super(2 , continuation);
        this.owner = busListViewModel;
        this.routeId = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l_2.T(obj);
        Context context = this.owner.context;
        // Builds the shared database "main-db" only when no instance exists yet; later runs reuse
        // it.
        if (AppDatabase.instance == null) {
            k_2.c(context);
            AppDatabase.instance = (AppDatabase) U6.d_2.i(context , AppDatabase.class, "main-db").b();
        }
        AppDatabase appDatabase = AppDatabase.instance;
        if (this.routeId != null && appDatabase != null) {
            appDatabase.dao();
        }
        return n_2.a;
    }


    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        // Each new continuation gets a fresh coroutine carrying the same owner and route id.
        String str = this.routeId;
        BusListViewModel busListViewModel = this.owner;
        return new DatabaseInitCoroutine(busListViewModel, str, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DatabaseInitCoroutine coroutine = (DatabaseInitCoroutine)create((w_2)obj, (a5.d_2)obj2);
        n_2 result = n_2.a;
        // Runs the body right away and always returns the value it passes in.
        coroutine.invokeSuspend(result);
        return result;
    }
}
