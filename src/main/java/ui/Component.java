package ui;

/**
 * Marker of an R8-merged role of SocialPlatformAdapter; it declares no members.
 */
public interface Component {
}
