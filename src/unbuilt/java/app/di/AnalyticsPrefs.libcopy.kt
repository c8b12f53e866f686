// Library-copy part of src/main/java/app/di/AnalyticsPrefs.kt (AnalyticsPrefs.onSharedPreferenceChanged):
// Firebase Analytics' setAnalyticsCollectionEnabled and Crashlytics' setCrashlyticsCollectionEnabled,
// inlined. Firebase is not served to this build (a stand-in in stubs/), so these lines wait here.
            val measurement = firebaseAnalytics.WxSraNmVWb3V88HqB
            measurement.executor.execute(EnabledStateTask(measurement, analyticsEnabled, 0))
            // The extra disabled task runs only when turning analytics off; turning it on needs
            // only the enabled-state task.
            if (!analyticsEnabled) {
                val measurementClient = firebaseAnalytics.WxSraNmVWb3V88HqB
                measurementClient.executor.execute(AnalyticsDisabledTask(measurementClient))
            }
            val arbiter = CrashReporting.getInstance().core.collectionArbiter
            // Never null here, so the default-reading branch is not taken and the value is always
            // written explicitly to the Crashlytics prefs.
            val explicitValue: Boolean? = analyticsEnabled
            synchronized(arbiter) {
                if (explicitValue != null) {
                    arbiter.defaultInUse = false
                }
                val resolved: Boolean?
                if (explicitValue != null) {
                    resolved = explicitValue
                } else {
                    val app = arbiter.app
                    app.checkAlive()
                    resolved = arbiter.readDefault(app.context)
                }
                arbiter.collectionEnabled = resolved
                val editor = arbiter.prefs.edit()
                if (explicitValue != null) {
                    editor.putBoolean("firebase_crashlytics_collection_enabled", explicitValue)
                } else {
                    editor.remove("firebase_crashlytics_collection_enabled")
                }
                editor.apply()
                // Keeps the gate task in step with the flag: it is completed once when collection
                // turns on, and replaced with a fresh task when it turns off after completion.
                synchronized(arbiter.taskLock) {
                    if (arbiter.isCollectionEnabled()) {
                        if (!arbiter.taskCompleted) {
                            arbiter.enabledTask.complete(null)
                            arbiter.taskCompleted = true
                        }
                    } else if (arbiter.taskCompleted) {
                        arbiter.enabledTask = TaskSource()
                        arbiter.taskCompleted = false
                    }
                }
            }
