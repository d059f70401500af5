/*
 * Component factory for one library's version entry. It holds a library name and an extractor; on
 * create it reads the version from the container's Context through the extractor and pairs it with
 * the name in a LibraryVersion.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {
    public final String libraryName;
    public final LibraryVersionComponent.VersionExtractor versionExtractor;

    public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionExtractor versionExtractor) {
        this.libraryName = libraryName;
        this.versionExtractor = versionExtractor;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The extractor runs on each create call, not at construction, because the Context is only
        // available from the container.
        return LibraryVersion.create(this.libraryName, this.versionExtractor.extract((Context) componentContainer.get(Context.class)));
    }
}
