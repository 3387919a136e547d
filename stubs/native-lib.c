/* Stand-in for the app's native-lib: it defines no function, so the app can load it and decodes nothing. */
