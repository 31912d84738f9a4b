package cn.valrevan.app.user;

/**
 * Each value is the name UserService posts that call under, sent as written, including the case
 * of loginOut and UNBINDMAIL.
 */
public class UserActions {

    public static final String USER_INFO = "getMyUserInfo";

    public static final String SI_INFO_VALIDATE = "siInfoValidate";

    public static final String REGISTER = "register";

    public static final String SEND_SMS_CODE = "sendSmsCode";

    public static final String VALIDATE_SMS_CODE = "validateSmsCode";

    public static final String LOGIN = "login";

    public static final String BIND_PHONE_NUM = "bindPhoneNum";

    public static final String LOGIN_OUT = "loginOut";

    public static final String FIND_PSD = "findPsd";

    public static final String VALIDATE_PSD = "validatePsd";

    public static final String MODIFY_PSD = "modifyPsd";

    public static final String FEED_BACK = "feedBack";

    public static final String CHANGE_SI_USER_INFO = "changeSIUserInfo";

    public static final String UNBIND_MAIL = "UNBINDMAIL";
}
