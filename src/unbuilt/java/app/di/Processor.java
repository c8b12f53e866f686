/*
 * Turns a connection route and a response into a request; DEFAULT is a ConstructorMarker instance.
 */
package app.di;

public interface Processor
{
	 Processor DEFAULT = new ConstructorMarker();


	 HttpRequest transform(ConnectionRoute entity, HttpResponse headers);
}
