// Stand-in for the consent SDK's request parameters (no registry serves the consent SDK). The app
// sets none, so the request carries nothing.
package consent;

public final class ConsentRequest {
}
