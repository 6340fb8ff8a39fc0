// Stand-in for the server API (no registry serves it): one provider per service.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
    private final Map<Class<?>, Object> providers = new HashMap<>();

    public <T> void register(Class<T> service, T provider) {
        providers.put(service, provider);
    }

    /** @return the provider, or null when none is registered */
    public <T> T load(Class<T> service) {
        return service.cast(providers.get(service));
    }
}
