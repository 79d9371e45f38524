package com.litesuits.orm;

import android.content.Context;

/**
 * Holds the app's one LiteOrm database. The Application opens it with init() at start-up; the code
 * reaches it through db().
 */
public class DBEngine {

    private static final String DB_NAME = "dxresident.db";

    private static LiteOrm sLiteOrm;

    public static void init(Context context) {
        sLiteOrm = LiteOrm.newSingleInstance(context.getApplicationContext(), DB_NAME);
    }

    public static LiteOrm db() {
        return sLiteOrm;
    }
}
