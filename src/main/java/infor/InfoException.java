/*
 * Unchecked exception that carries only a message string.
 */
package infor;

public class InfoException extends RuntimeException {
  public InfoException(String message) {
    super(message);
  }
}
