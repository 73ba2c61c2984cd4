/*
 * Submits a quiz answer asynchronously and feeds the outcome back into the wrapped player
 * activity, which the package's other callbacks also reach through their submitter. A successful
 * reply reports the measured round trip as ping and passes the answer letter on, decrypting it
 * first when it is not a plain A to D. An error status, an HTTP error or a general decryption
 * exception instead reports a ping of 9000 to 9998 and clears the passed flag.
 */
package com.privolor.toraccino.activity.live;

import com.privolor.toraccino.model.QuizAnswerRequest;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLMediaPlayerActivity;
import com.privolor.toraccino.response.AnswerResponse;
import com.privolor.toraccino.retrofit.RetrofitClient;
import com.privolor.toraccino.retrofit.ServicesAPI;
import com.privolor.toraccino.util.Decryptor;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class QuizSubmitter {

  /**
   * Package-private so the callbacks in this package can read it as submitter.player; it is set
   * once in the constructor.
   */
  PLMediaPlayerActivity player;

  public QuizSubmitter(PLMediaPlayerActivity playerActivity) {
    this.player = playerActivity;
  }

  /**
   * Returns at once; the request runs in the background and the callback below does the work when
   * it completes.
   */
  public void sendAnswer(String questionNumber, QuizAnswerRequest quizAnswerRequest) {
    RetrofitClient.createService(ServicesAPI.class)
        .submitAnswer(questionNumber, quizAnswerRequest)
        .enqueue(new Callback<AnswerResponse>() {
          @Override public void onResponse(Call<AnswerResponse> call, Response<AnswerResponse> response) {
            if (response.isSuccessful()) {
              AnswerResponse successResponse = response.body();
              if (!"error".equals(successResponse.status)) {
                long requestTime = response.raw().sentRequestAtMillis();
                long responseTime = response.raw().receivedResponseAtMillis();
                player.updatePing(responseTime - requestTime);
                // An exact, case-sensitive match: "B" is used as is, while "b" or any longer
                // string goes to the decryptor.
                if ((successResponse.data.answer.equals("A")
                    || successResponse.data.answer.equals("B")
                    || successResponse.data.answer.equals("C")
                    || successResponse.data.answer.equals("D"))) {
                  player.setAnswer(successResponse.data.answer);
                } else {
                  // Answers other than A-D arrive encrypted
                  try {
                    // A decryption failure is printed and, as an error status, gives a code and
                    // clears the passed flag; setAnswer is then not called.
                    Decryptor decryptor = new Decryptor();
                    player.setAnswer(
                        decryptor.decrypt(successResponse.data.answer, "YOUR_DECRYPTION_KEY"));
                  } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                  } catch (NoSuchPaddingException e) {
                    e.printStackTrace();
                  } catch (Exception e) {
                    e.printStackTrace();
                    // Math.random() * 999 lies in [0, 999), so the cast gives 0 to 998 and the
                    // ping 9000 to 9998.
                    player.updatePing((int) (Math.random() * 999) + 9000);
                    PLMediaPlayerActivity.clearPassed();
                  }
                }
              } else {
                player.updatePing((int) (Math.random() * 999) + 9000);
                PLMediaPlayerActivity.clearPassed();
              }
            } else {
              // An HTTP error status fails the answer as an error status does.
              player.updatePing((int) (Math.random() * 999) + 9000);
              PLMediaPlayerActivity.clearPassed();
              try {
                JSONObject jObjError = new JSONObject(response.errorBody().string());
                if (jObjError.getString("status").equals("unauthorized")) {
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }

          // A network failure sets only the ping; unlike the other failure paths it leaves the
          // passed flag as it was.
          @Override public void onFailure(Call<AnswerResponse> call, Throwable t) {
            player.updatePing((int) (Math.random() * 999) + 9000);
          }
        });
  }
}
