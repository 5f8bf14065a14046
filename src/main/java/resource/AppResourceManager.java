/*
 * A Hilt entry point on the singleton component. It is reached with EntryPointAccessors from an
 * application context and gives the settings storage without field injection.
 */
package resource;

import com.obdelix.core.data.storage.PrefSettingStorage;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Entry point to the settings for code that runs before injection, such as the theme choice in
 * MainActivity.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AppResourceManager {
    PrefSettingStorage getPrefSettingStorage();
}
