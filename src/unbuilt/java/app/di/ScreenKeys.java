package app.di;

/**
 * Key names matched while reading.
 */
public class ScreenKeys {
		/**
		 * Matches the keys "nm", "r" and "hd" while reading.
		 */
		public static final KeyedReader.KeyTemplate KEY = KeyedReader.KeyTemplate
		    .of(
			"nm", "r", "hd"
		                   );
}
