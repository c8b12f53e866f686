/*
 * Reads remote configuration through a ConfigManager taken from the Firebase component registry,
 * and starts fetches on request. Every typed getter goes through getConfigValue, which looks the
 * key up in the primary JSON config and then in the fallback, but returns only primary hits;
 * callers get null for anything else. The typed getters parse that text and throw
 * IllegalArgumentException when parsing fails, and the list getters split comma-separated text.
 * addListener only stores listeners, and fetchConfig hands this provider to its completion
 * listener.
 */
package app.di;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

public final class RemoteConfigProvider implements RemoteConfig {
    public final ConfigManager configManager;
    public final Collection<ConfigUpdateListener> listeners;

    public RemoteConfigProvider(Context context) {
        // The app is initialized with the context first, so getInstance and the component lookup
        // below have an app to work with.
        FirebaseHelper.initialize(context);
        FirebaseHelper helper = FirebaseHelper.getInstance();
        helper.init();

        RemoteConfigFactory factory = (RemoteConfigFactory) helper.components.get(RemoteConfigFactory.class);
        configManager = factory.create();

        listeners = new ArrayList<>();
    }

    @Override public Long getLong(String key) {
        ConfigValue value = getConfigValue(key);
        Long result;
        if (value != null) {
            long number;
            if (value.source == 0) {
                number = 0L;
            } else {
                String text = value.stringValue();
                try {
                    // A primary value of "42" gives 42L. Text such as "4.2" or "abc" fails
                    // Long.valueOf and is rethrown as IllegalArgumentException naming the text.
                    number = Long.valueOf(text);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", text,
                            "long"), e);
                }
            }
            result = number;
        } else {
            result = null;
        }
        return result;
    }

    @Override public void addListener(ConfigUpdateListener listener) {
        listeners.add(listener);
    }

    public final ConfigValue getConfigValue(String key) {
        ConfigCache cache = configManager.cache;

        // A null holder and a JSONException for a missing key both count as no primary value.
        JsonHolder primary = ConfigCache.getHolder(cache.primary);
        String string;
        if (primary != null) {
            try {
                string = primary.json.getString(key);
            } catch (JSONException e) {
                string = null;
            }
        } else {
            string = null;
        }

        ConfigValue value;
        if (string != null) {
            JsonHolder jsonHolder = ConfigCache.getHolder(cache.primary);
            if (jsonHolder != null) {
                // For each ValueListener, a ListenerDispatch task carrying the key and holder is
                // queued on cache.executor. The listeners collection stays locked while the tasks
                // are queued, so it cannot change during the loop.
                synchronized (cache.listeners) {
                    for (ValueListener<String, JsonHolder> listener : cache.listeners) {
                        cache.executor.execute(new ListenerDispatch(listener, key, jsonHolder, 3));
                    }
                }
            }
            // Source codes: 2 means the value came from the primary config, 1 from the fallback,
            // and 0 from neither.
            value = new ConfigValue(string, 2);
        } else {
            JsonHolder fallback = ConfigCache.getHolder(cache.fallback);
            String fallbackString;
            if (fallback != null) {
                try {
                    fallbackString = fallback.json.getString(key);
                } catch (JSONException e) {
                    fallbackString = null;
                }
            } else {
                fallbackString = null;
            }
            if (fallbackString != null) {
                value = new ConfigValue(fallbackString, 1);
            } else {
                String.format("No value of type '%s' exists for parameter key '%s'.", "FirebaseRemoteConfigValue", key);
                value = new ConfigValue("", 0);
            }
        }

        // only values found in the primary config are handed out; anything else counts as missing
        return value.source == 2 ? value : null;
    }

    @Override public List<Integer> getIntegerList(String key, String defaultValue) {
        List<String> value = getStringList(key, defaultValue);
        List<Integer> result = null;
        if (value == null) {
            return null;
        }
        if (value.isEmpty()) {
            // An empty string list gives SharedEmptyList.INSTANCE rather than a new list.
            return SharedEmptyList.INSTANCE;
        }
        try {
            // If any item fails Integer.parseInt, the error is reported and null is returned, not
            // a partial list; "1,x" therefore gives null.
            ArrayList<Integer> numbers = new ArrayList<>(CollectionUtils.sizeOrDefault(value, 10));
            for (String item : value) {
                numbers.add(Integer.parseInt(item));
            }
            result = numbers;
        } catch (NumberFormatException e) {
            ErrorReporter.report(e, null, 1);
        }
        return result;
    }

    @Override public Double getDouble(String key) {
        ConfigValue value = getConfigValue(key);
        Double result;
        if (value != null) {
            double number;
            if (value.source == 0) {
                number = 0.0;
            } else {
                String text = value.stringValue();
                try {
                    // "1.5" gives 1.5. Text that Double.valueOf rejects is rethrown as
                    // IllegalArgumentException naming the text.
                    number = Double.valueOf(text);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", text,
                            "double"), e);
                }
            }
            result = number;
        } else {
            result = null;
        }
        return result;
    }

    @Override public Boolean getBoolean(String key) {
        ConfigValue value = getConfigValue(key);
        Boolean result;
        if (value != null) {
            int source = value.source;
            boolean flag = false;
            if (source != 0) {
                String text = value.stringValue();
                // Text matching TRUE_PATTERN gives true and text matching FALSE_PATTERN gives
                // false; anything else throws.
                if (ConfigCache.TRUE_PATTERN.matcher(text).matches()) {
                    flag = true;
                } else if (!ConfigCache.FALSE_PATTERN.matcher(text).matches()) {
                    throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", text,
                            "boolean"));
                }
            }
            result = flag;
        } else {
            result = null;
        }
        return result;
    }

    @Override public Integer getInt(String key) {
        Long value = getLong(key);
        // intValue keeps only the low 32 bits, so a stored 4294967297 comes back as 1.
        return value != null ? Integer.valueOf(value.intValue()) : null;
    }

    @Override public String getValue(String key) {
        ConfigValue value = getConfigValue(key);
        String result;
        if (value != null) {
            if (value.source == 0) {
                result = "";
            } else {
                value.checkValue();
                result = (String) value.value;
            }
        } else {
            result = null;
        }
        return result;
    }

    public final void fetchConfig() {
        ConfigManager manager = configManager;
        com.google.firebase.remoteconfig.internal.UvjfHm8MvS8gx4fdfteH fetchHandler = manager.fetchHandler;

        // The minimum fetch interval is read from the fetch handler's stored settings under
        // minimum_fetch_interval_in_seconds, with the handler's constant as the default, and is
        // handed to IntervalFetchContinuation.
        long interval = fetchHandler.Bxpa7N3naLO.WxSraNmVWb3V88HqB.getLong("minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.UvjfHm8MvS8gx4fdfteH.uccUsP7B3EF7QjHFE8yEXK26zYUp4);

        // The steps run in order: the interval-aware fetch on the handler's executor, then
        // SharedContinuation, then ConfigManagerTask on the manager's executor. Each onSuccessTask
        // step is skipped once an earlier step fails, while the completion listener runs either
        // way.
        fetchHandler.YWbz3LjWF72Bz1TWushMTlOs.X6KPiWby3T149A()
                .continueWithTask(fetchHandler.SrRMVwCHMrqf7R4RzbQf, new IntervalFetchContinuation(fetchHandler, interval))
                .onSuccessTask(SharedContinuation.INSTANCE)
                .onSuccessTask(manager.executor, new ConfigManagerTask(manager, 5))
                .addOnCompleteListener(new RefreshCompleteListener(this, 0));
    }

    @Override public List<String> getStringList(String key, String defaultValue) {
        String value = getValue(key);

        // A primary value wins over defaultValue, and with neither present the result is null.
        // "a,b" splits into a and b, and text of length zero gives SharedEmptyList.INSTANCE.
        if (value == null) {
            if (defaultValue == null) {
                return null;
            }
        } else {
            defaultValue = value;
        }

        if (defaultValue.length() == 0) {
            return SharedEmptyList.INSTANCE;
        }
        return StringUtils.split(defaultValue, new String[]{","}, false, 0, 6);
    }

    @Override public void refresh() {
        // Returns immediately; the outcome arrives later through the RefreshCompleteListener
        // registered in fetchConfig.
        fetchConfig();
    }
}
