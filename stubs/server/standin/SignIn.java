// Part of the API stand-in (see ApiStandIn): sign-in by phone number and OTP, the profile and the DANA binding state.
package standin;

import standin.ApiStandIn.User;

final class SignIn {

    static void register(ApiStandIn api) {
        api.open("POST", "auth/login", call -> {
            User user = api.usersByPhone.get(call.text("phoneNumber"));
            if (user == null) {
                return ApiStandIn.success(ApiStandIn.map("user", ApiStandIn.map()));
            }
            api.issueOtp(user.phoneNumber);
            return ApiStandIn.success(ApiStandIn.map("user", user.json()));
        });
        api.open("POST", "auth/register", call -> {
            String phone = call.text("phoneNumber");
            if (api.usersByPhone.containsKey(phone)) {
                return ApiStandIn.error("Nomor handphone sudah terdaftar");
            }
            api.issueOtp(phone);
            return ApiStandIn.success(null);
        });
        api.open("POST", "auth/otp-verification", call -> {
            String phone = call.text("phoneNumber");
            String otp = api.otpByPhone.get(phone);
            if (otp == null || !otp.equals(call.text("otpCode"))) {
                return ApiStandIn.error("Kode OTP yang anda masukkan salah");
            }
            api.otpByPhone.remove(phone);
            User user = api.usersByPhone.get(phone);
            if (user == null) {
                user = api.newUser(phone, call.text("fullName"));
            }
            return ApiStandIn.success(ApiStandIn.map("token", api.tokenFor(user), "user", user.json()));
        });
        api.on("GET", "user/get-profile", call -> ApiStandIn.success(call.user.json()));
        api.on("GET", "user/get-profile-dana", call -> ApiStandIn.success(call.user.json()));
    }
}
