/*
 * Reads three package names, titles and icon file names from a properties resource at the
 * classpath root, and decodes each icon into a Drawable. The results fill public static fields
 * that the exit screen reads. A key absent from the file leaves its field null.
 */
package com.melrazo.Myanmar;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The cross-promoted apps of the exit screen, read from promo.properties and its icon images,
 * shipped beside this class. They are loaded once when the class loads.
 */
public class PromoConfig {
    public static String appPackage1, appPackage2, appPackage3;
    public static String title1, title2, title3;
    public static Drawable icon1, icon2, icon3;

    static {
        // Calling load() here means the first use of any field reads the resource, and an
        // IllegalStateException thrown from it surfaces as ExceptionInInitializerError, leaving
        // the class unusable.
        load();
    }

    public static void load() {
        Properties promo = new Properties();
        try (InputStream in = PromoConfig.class.getResourceAsStream("/promo.properties")) {
            promo.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("promo.properties is unreadable", e);
        }
        appPackage1 = promo.getProperty("appPackage1");
        appPackage2 = promo.getProperty("appPackage2");
        appPackage3 = promo.getProperty("appPackage3");
        title1 = promo.getProperty("title1");
        title2 = promo.getProperty("title2");
        title3 = promo.getProperty("title3");
        icon1 = icon(promo.getProperty("icon1"));
        icon2 = icon(promo.getProperty("icon2"));
        icon3 = icon(promo.getProperty("icon3"));
    }

    /**
     * The leading slash makes the name resolve from the classpath root, like promo.properties, so
     * icon1=a.png reads /a.png.
     */
    private static Drawable icon(String name) {
        try (InputStream in = PromoConfig.class.getResourceAsStream("/" + name)) {
            return Drawable.createFromStream(in, name);
        } catch (IOException e) {
            throw new IllegalStateException(name + " is unreadable", e);
        }
    }
}
