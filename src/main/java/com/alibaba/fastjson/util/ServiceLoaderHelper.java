/*
 * Finds service implementations for an interface by reading each "META-INF/services/<interface
 * name>" resource a class loader can see, collecting the class names listed there and creating one
 * instance of each through its no-argument constructor. loadServices lists the resources, hands
 * each new one to parseServiceFile, which adds names to a shared set, and then loads and
 * instantiates those names. The static loadedUrls set lasts across calls, so a resource already
 * parsed is not read again by any later call. Listing, reading and instantiation errors are
 * swallowed, so the result holds only the instances that succeeded.
 */
package com.alibaba.fastjson.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class ServiceLoaderHelper {

    /**
     * Holds the string form of each parsed resource URL; nothing shown here removes entries.
     */
    public static final Set<String> loadedUrls = new HashSet<>();

    /**
     * A null classLoader returns an empty set at once.
     */
    public static <T> Set<T> loadServices(Class<T> itrface, ClassLoader classLoader) {
        if (classLoader == null) return Collections.emptySet();
        Set<T> result = new HashSet<>();

        final String fileName = "META-INF/services/" + itrface.getName();
        // A set, so a class named twice, in one file or in several, is instantiated only once.
        Set<String> implList = new HashSet<>();
        try {
            Enumeration<URL> urls = classLoader.getResources(fileName);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (!loadedUrls.contains(url.toString())) {
                    parseServiceFile(url, implList);
                    // The URL is recorded only after parsing succeeds; if parsing throws, the
                    // catch below ends the loop, this URL stays unrecorded and any remaining URLs
                    // are not visited.
                    loadedUrls.add(url.toString());
                }
            }
        } catch (Throwable x) {
        }

        for (String className : implList) {
            try {
                Class<?> cls = classLoader.loadClass(className);
                // Needs an accessible no-argument constructor; classes that fail to load or
                // construct are skipped by the catch.
                T impl = (T) cls.newInstance();
                result.add(impl);
            } catch (Exception x) {
            }
        }

        return result;
    }

    /**
     * Each line loses any text from '#' on and is trimmed, so "com.x.Impl  # note" adds
     * "com.x.Impl" and blank lines add nothing. Read errors propagate to the caller, while close
     * errors are ignored.
     */
    public static void parseServiceFile(URL url, Set<String> implList) throws IOException {
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = url.openStream();
            reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
            while (true) {
                String line = reader.readLine();
                if (line == null) break;

                // strip '#' comments and surrounding whitespace
                int commentIdx = line.indexOf('#');
                if (commentIdx >= 0) line = line.substring(0, commentIdx);
                line = line.trim();

                if (line.length() == 0) continue;
                implList.add(line);
            }
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception x2) {

            }
            try {
                if (is != null) is.close();
            } catch (Exception x2) {

            }
        }
    }

}
