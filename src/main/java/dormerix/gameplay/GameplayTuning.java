/*
 * Holds the adjustable numbers for gameplay physics and object sizes as public mutable statics
 * that other classes read directly. In the code shown, GameplayWorld reads the width, height and
 * radius of each obstacle kind at spawn time; widths and heights are truncated to int and radii
 * stay float. trampolineHeight also sets the trampolines' vertical position.
 */
package dormerix.gameplay;

public final class GameplayTuning {

  public static float zoomDefault = 0.8F;
  public static float jumpGravity = 600F;
  public static float jumpSpeed = 450F;
  public static float groundLevel = 70F;
  public static float gravity = 650F;
  public static float airDrag = 0.6F;
  public static float minRampSpeed = 0.4F;
  public static float launchSpeedX = 1000F;
  public static float launchSpeedY = -1000F;
  public static float maxSpeedX = 1500F;
  public static float spawnHeight = 400F;
  public static float despawnX = -3000F;
  public static int glideDrainTime = 1000;
  public static int glideRefillTime = 3000;
  /**
   * With the default height, GameplayWorld.load places trampolines at y = 448 - 128 / 2 = 384.
   */
  public static float trampolineWidth = 128F;
  public static float trampolineHeight = 128F;
  public static float trampolineRadius = 70F;
  public static float liftForceX = 700F;
  public static float liftForceY = -1000F;
  public static float pinwheelWidth = 64F;
  public static float pinwheelHeight = 64F;
  public static float pinwheelRadius = 90F;
  public static float rocketSpawnX = 200F;
  public static float rocketMinX = -1900F;
  public static float rocketSpeedMin = 0.1F;
  public static float rocketSpeedMax = 1.2F;
  public static int rocketCooldown = 320;
  public static float rocketWidth = 96F;
  public static float rocketHeight = 96F;
  public static float rocketRadius = 90F;
  public static float finishDistance = 2800F;
  public static float finishOffsetY = -200F;
  public static float reboundFactor = 0.1F;
  public static float finishStartY = 0.0F;
  public static int finishDelay = 120;
  /**
   * Both ball kinds share the same size and radius. ball2 has larger bounce factors and a more
   * negative minimum y than ball1.
   */
  public static float ball1Width = 96F;
  public static float ball1Height = 96F;
  public static float ball1Radius = 96F;
  public static float ball1BounceX = 1.0F;
  public static float ball1BounceY = -1.4F;
  public static float ball1MinY = -900F;
  public static float ball1Drag = 1.25F;
  public static float ball2Width = 96F;
  public static float ball2Height = 96F;
  public static float ball2Radius = 96F;
  public static float ball2BounceX = 1.3F;
  public static float ball2BounceY = -1.7F;
  public static float ball2MinY = -1300F;
  public static float ball2Drag = 1.25F;
  public static float bounceSpeedFactor = 0.8F;

}
