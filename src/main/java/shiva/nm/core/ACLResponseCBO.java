package shiva.nm.core;

/**
 ACLResponseCBO
 Used to signal ACLResponses ONLY
 @see ACL
 */
public class ACLResponseCBO extends ACLCallbackObject {
  /**
   * Wraps a response so it can travel through signal; receivers unwrap it with getResponse.
   */
  ACLResponse resp;

  /**
   set the ACLResponse that this object contains
   */
  ACLResponseCBO(ACL acl, ACLResponse resp) {
    super(acl);
    this.resp = resp;
  }

  /**
   @return ACLResponse that this object contains
   @see ACL
   */
  public ACLResponse getResponse() {
    return resp;
  }

  public String toString() {
    return "ACLResponseCBO: " + resp;
  }

}
