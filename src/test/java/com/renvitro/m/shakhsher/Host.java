package com.renvitro.m.shakhsher;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.renvitro.m.shakhsher.activity.CatPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, against PathUrl.MAIN_URL (by default the
 * stand-in server on this machine: java stubs/ShopServer.java), and prints its first screen.
 * Run by the README's command: mvn test -Dtest=Host
 */
@RunWith(RobolectricTestRunner.class)
public class Host {
    @Test
    public void run() throws Exception {
        CatPage page = Screens.start();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        Screens.waitFor(() -> list.getChildCount() > 0);
        System.out.println(((Toolbar) page.findViewById(R.id.toolbar)).getTitle() + ": "
                + Screens.texts(list, R.id.title));
    }
}
